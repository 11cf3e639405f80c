package thirdparty.social.wechat.core.callback;

/**
 * Receives the result of a share: the platform, WeChat's error code and its message.
 */
public interface TrackerCallback {
    void onResult(String platform, int code, String msg);
}
