package app.progress;

/**
 * Listener kept by the viewer config for image loads.
 */
public interface LoadListener {
}
