package thirdparty.social.wechat.core;

/**
 * The app's WeChat open-platform registration.
 */
public class WxConfig {
    public static String appId = "YOUR_WX_APP_ID";
    public static String appSecret = "YOUR_WX_APP_SECRET";
}
