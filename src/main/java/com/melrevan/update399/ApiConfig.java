package com.melrevan.update399;

public class ApiConfig {
    public static String gatewayUrl;
    public static String searchUrl;
    /** WeChat's OAuth host (access token and user info). */
    public static String wechatUrl;
    public static String agreementUrl = "http://sdk.gamebox.example/sdk/xieyi.php";

    /**
     * The system property "gateway.url" (e.g. http://127.0.0.1:8399/) points every URL at a local
     * gateway; without it the given hosts are used.
     */
    public static void initUrls() {
        String local = System.getProperty("gateway.url");
        gatewayUrl = local == null ? "https://m.gateway.gamebox.example/v1/" : local + "v1/";
        searchUrl = local == null ? "http://so.gateway.gamebox.example/v1/" : local + "v1/";
        wechatUrl = local == null ? "https://api.weixin.qq.com/" : local;
        // Without the property, agreementUrl keeps its field default.
        if (local != null) agreementUrl = local + "sdk/xieyi.php";
    }

}
