package com.melrevan.update399;

public class ApiConfig {
    public static String gatewayUrl;
    public static String searchUrl;
    public static String agreementUrl = "http://sdk.gamebox.example/sdk/xieyi.php";

    public static void initUrls() {
        gatewayUrl = "http://m.gateway.gamebox.example/v1/";
        searchUrl = "http://so.gateway.gamebox.example/v1/";
    }

}
