package callback;

/**
 * Callback kept by the viewer config for the viewer's owner.
 */
public interface ViewerCallback {
}
