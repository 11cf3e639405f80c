package image.subsampling;

/**
 * Image display settings.
 */
public class ImageConfig {

    public enum ScaleType {
        CENTER_CROP, CENTER_INSIDE
    }
}
