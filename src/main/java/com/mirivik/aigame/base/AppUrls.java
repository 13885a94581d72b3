package com.mirivik.aigame.base;

/**
 * 应用内置 URL 与 API 路径。
 */
public class AppUrls {

    /** 米大师支付页面 */
    public static final String midasUrl =
            "https://web.example/midas-scripts/1014/index.html";

    /** API 路径前缀 */
    public static final String apiPath = "/api/apis";

    /** 邀请页面 */
    public static final String inviterUrl =
            "https://web.example/inviter/index.html";

    /**
     * 将服务地址写入 ServerConfig。
     */
    public static void applyConfig() {
        // Only assigns static fields, so only code reading ServerConfig after this call sees these
        // values. Calling it again sets the same constants.
        ServerConfig.midasUrl = midasUrl;
        ServerConfig.apiHost = "https://api.example";
        ServerConfig.apiPath = apiPath;
        // wsScheme holds just a scheme prefix ending in "://". apiHost and mqttUrl are full
        // addresses that include their scheme.
        ServerConfig.wsScheme = "wss://";
        ServerConfig.mqttUrl = "tcp://broker.example:1883";
        ServerConfig.inviterUrl = inviterUrl;
    }
}
