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
     * 将服务地址写入 GlobalState。
     */
    public static void applyConfig() {
        // Only assigns static fields, so only code reading GlobalState after this call sees these
        // values. Calling it again sets the same values.
        GlobalState.midasUrl = setting("midasUrl", midasUrl);
        GlobalState.baseUrl = setting("apiHost", "https://api.example");
        GlobalState.apiListPath = setting("apiPath", apiPath);
        // wsScheme holds just a scheme prefix ending in "://". apiHost and mqttUrl are full
        // addresses that include their scheme.
        GlobalState.wsScheme = setting("wsScheme", "wss://");
        GlobalState.mqttUrl = setting("mqttUrl", "tcp://broker.example:1883");
        GlobalState.shareAwardUrl = setting("inviterUrl", inviterUrl);
    }

    /**
     * A run points a server at another machine with the system property aigame.&lt;name&gt;, set
     * before the app starts.
     */
    private static String setting(String name, String value) {
        return System.getProperty("aigame." + name, value);
    }
}
