package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the cloud-phone backend (which commands cloud-phone machines and is not rebuilt).
 * It serves the app's HTTP API over plain HTTP on 127.0.0.1: the API list at apiListPath, each
 * named API at /api/&lt;Name&gt; (a POST with a JSON body, answered with HTTP 200, the
 * {errcode, errmsg} envelope and the X-Server-Timestamp header), the policy pages, the
 * script settings forms, small images and the update APKs a test publishes (/apk/&lt;name&gt;).
 * State lives in memory (ApiState) and changes only
 * with what the app sends and with the calls a test makes on this object.
 */
public class ApiServer {
    interface Handler {
        JsonObject handle(Call call);
    }

    /** One API call: the JSON body and, for calls that need a session, the signed-in user. */
    static class Call {
        final JsonObject body;
        ApiState.User user;

        Call(JsonObject body) {
            this.body = body;
        }

        String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        long num(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? 0 : e.getAsLong();
        }
    }

    /** An answer other than success: errcode and errmsg. */
    static class Refusal extends RuntimeException {
        final int errcode;

        Refusal(int errcode, String errmsg) {
            super(errmsg);
            this.errcode = errcode;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    static {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
    }

    private final ApiState state = new ApiState();
    private final Map<String, Handler> handlers = new LinkedHashMap<>();
    private final Map<String, Boolean> needsSession = new LinkedHashMap<>();
    private final String apiListPath;
    private HttpServer http;
    private ExecutorService executor;
    private String signallingHost;
    private String uploadHost;
    private JsonObject maintenance;
    private JsonObject newerVersion;
    private long bootSeconds = 2;
    private int splashSeconds;
    private String shareRewardTitle;
    private String shareRewardBody;
    private final Map<String, byte[]> apks = new LinkedHashMap<>();
    private JsonObject webBanner;
    private final JsonArray addedChannels = new JsonArray();
    private final java.util.concurrent.atomic.AtomicLong answered = new java.util.concurrent.atomic.AtomicLong();

    public ApiServer() {
        this("/api/apis");
    }

    public ApiServer(String apiListPath) {
        this.apiListPath = apiListPath;
        registerHandlers();
    }

    // ---- lifecycle and the calls tests make ----

    /** Starts serving on 127.0.0.1 at port (0 = any free port) and returns the bound port. */
    public synchronized int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.start();
        return port();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    /** How many requests the server has answered so far. */
    public long answered() {
        return answered.get();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:port": the value for the app's aigame.apiHost property. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public String apiListPath() {
        return apiListPath;
    }

    /** The last verification code issued for this phone number ("+cc number"), or null. */
    public synchronized String verificationCode(String phoneNumber) {
        String bind = state.verificationCodes.get("bind " + phoneNumber);
        String signin = state.verificationCodes.get("signin " + phoneNumber);
        return bind != null ? bind : signin;
    }

    /** The id of the order created last, or null. */
    public synchronized String lastOrderId() {
        return state.lastOrderId;
    }

    /** Marks a pending WeChat or Alipay order paid and delivers what it bought. */
    public synchronized void markPaid(String orderId) {
        ApiState.Order order = state.orders.get(orderId);
        if (order == null || order.paymentStatus != 1) {
            throw new IllegalStateException("no pending order " + orderId);
        }
        order.paymentStatus = 2;
        order.sku.stock--;
        order.instanceId = state.deliver(state.users.get(order.userId), order.sku, order.sku.duration,
                order.instanceId, order.appId, bootSeconds);
    }

    /** Makes UpdateVersion offer this version (the app is version 64). */
    public synchronized void setNewerVersion(int versionCode, String versionName, String downloadUrl, boolean force) {
        newerVersion = obj("versionCode", versionCode, "versionName", versionName, "downloadSize", "0",
                "downloadURL", downloadUrl, "ifForceUpgrade", force, "description", "Version " + versionName,
                "title", "Update available", "displayType", 0);
    }

    /** Serves these bytes as an update APK at the returned URL (for setNewerVersion). */
    public synchronized String publishApk(String fileName, byte[] apk) {
        apks.put(fileName, apk);
        return baseUrl() + "/apk/" + fileName;
    }

    /** Turns maintenance on: every named API answers errcode 200503 with this notice. */
    public synchronized void setMaintenance(String title, String body) {
        maintenance = obj("title", title, "body", body);
    }

    public synchronized void clearMaintenance() {
        maintenance = null;
    }

    /** The state the other stand-ins share; read and change it only while holding this server's lock. */
    ApiState state() {
        return state;
    }

    /** Whether this MQTT username and password were issued by GetMqttToken (for a broker stand-in). */
    public synchronized boolean checkMqttCredential(String username, String password) {
        return password != null && password.equals(state.mqttCredentials.get(username));
    }

    /** The instance name (device id) an access token from GetAccessToken2 opens, or null. */
    public synchronized String instanceForAccessToken(String accessToken) {
        return state.accessTokens.get(accessToken);
    }

    /** host[:port] that GetAccessToken2 names as the signalling host (default: this server). */
    public synchronized void setSignallingHost(String hostAndPort) {
        signallingHost = hostAndPort;
    }

    /** http://host:port of the upload stand-in that UploadMetadata names (default: this server). */
    public synchronized void setUploadHost(String baseUrl) {
        uploadHost = baseUrl;
    }

    /** Records that the upload with this cid finished as file uid; later UploadMetadata calls with its checksum name it. */
    public synchronized void uploadFinished(String cid, String uid) {
        String checksum = state.uploads.get(cid);
        if (checksum != null) {
            state.uploadedFiles.put(checksum, uid);
        }
    }

    /** The app's start splash: shown for this many seconds; 0 (the default) turns it off. */
    public synchronized void setSplash(int seconds) {
        splashSeconds = seconds;
    }

    /** The share-reward campaign AppConfig announces; a null title (the default) ends it. */
    public synchronized void setShareRewardEvent(String title, String body) {
        shareRewardTitle = title;
        shareRewardBody = body;
    }

    /** Seconds a started instance takes before InstanceVisible answers true (default 2). */
    public synchronized void setBootSeconds(long seconds) {
        bootSeconds = seconds;
    }

    /**
     * Issues a redeem code worth duration seconds, owned by userId (0 = anyone may redeem it;
     * an owned code also shows in the owner's PayCodeList). Returns the code.
     */
    public synchronized String issueRedeemCode(int userId, long duration) {
        ApiState.RedeemCode code = new ApiState.RedeemCode();
        String raw = ApiState.randomText(12, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789");
        code.code = raw.substring(0, 4) + "-" + raw.substring(4, 8) + "-" + raw.substring(8);
        code.ownerUserId = userId;
        code.duration = duration;
        code.createTime = ApiState.now();
        code.expiryTime = code.createTime + 30L * 86400;
        state.redeemCodes.put(raw, code);
        return code.code;
    }

    /** The stored device report (the rawdata JSON text) for this android_id, or null. */
    public synchronized String deviceReport(String androidId) {
        return state.deviceReports.get(androidId);
    }

    /** What this user registered through UnifiedPushRegistration: {registrationId, thirdParty}, or null. */
    public synchronized String[] pushRegistration(int userId) {
        ApiState.User user = state.users.get(userId);
        return user == null || user.pushRegistrationId == null ? null
                : new String[] {user.pushRegistrationId, user.pushThirdParty};
    }

    /** Makes Banner also list a "webview" banner opening url under title. */
    public synchronized void setWebBanner(String title, String url) {
        webBanner = obj("imageUrl", baseUrl() + "/img/banner-web.png",
                "location", GSON.toJson(obj("type", "webview", "url", url, "title", title)));
    }

    /** Makes AppChannels list one more channel of the app (each app has one of its own). */
    public synchronized void addChannel(int appId, int channelId, String channelName, String packageName) {
        addedChannels.add(obj("appId", appId, "channelId", channelId, "channelName", channelName,
                "packageName", packageName, "versionCode", 1, "versionName", "1.0", "url", "",
                "size", 0, "checksum", ""));
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] in = readAll(exchange.getRequestBody());
        byte[] out;
        String type = "application/json;charset=UTF-8";
        int status = 200;
        synchronized (this) {
            if (path.equals(apiListPath)) {
                out = json(apiList());
            } else if (path.startsWith("/api/")) {
                out = json(call(path.substring(5), in));
            } else if (path.startsWith("/pages/")) {
                type = "text/html;charset=UTF-8";
                out = page(path.substring(7)).getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/scripts/") && path.endsWith("/settings.json")) {
                out = json(settingsForm(path));
            } else if (path.startsWith("/img/")) {
                type = "image/png";
                out = png(new Color(path.hashCode() | 0xff000000), null);
            } else if (path.startsWith("/apk/")) {
                type = "application/vnd.android.package-archive";
                out = apks.get(path.substring(5));
                if (out == null) {
                    status = 404;
                    type = "text/plain;charset=UTF-8";
                    out = ("no APK " + path).getBytes(StandardCharsets.UTF_8);
                }
            } else {
                out = json(obj("errcode", 404, "errmsg", "unknown api"));
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("X-Server-Timestamp", String.valueOf(ApiState.now()));
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
        answered.incrementAndGet();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }

    private static byte[] json(JsonObject o) {
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private JsonObject apiList() {
        JsonArray apis = new JsonArray();
        for (String name : handlers.keySet()) {
            apis.add(obj("name", name, "url", baseUrl() + "/api/" + name));
        }
        apis.add(obj("name", "PrivacyPolicy", "url", baseUrl() + "/pages/privacy.html"));
        apis.add(obj("name", "EULA", "url", baseUrl() + "/pages/eula.html"));
        return ok(obj("apis", apis));
    }

    private JsonObject call(String name, byte[] in) {
        Handler handler = handlers.get(name);
        if (handler == null) {
            return obj("errcode", 404, "errmsg", "unknown api " + name);
        }
        if (maintenance != null && !name.equals("UploadDeviceInfo")) {
            return obj("errcode", 200503, "errmsg", GSON.toJson(maintenance));
        }
        JsonObject body;
        try {
            body = JsonParser.parseString(new String(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return obj("errcode", 400, "errmsg", "body is not a JSON object");
        }
        Call call = new Call(body);
        try {
            if (needsSession.get(name)) {
                call.user = session(body);
            }
            return handler.handle(call);
        } catch (Refusal r) {
            return obj("errcode", r.errcode, "errmsg", r.getMessage());
        } catch (RuntimeException e) {
            return obj("errcode", 400, "errmsg", "bad request: " + e);
        }
    }

    /** 401: no token sent; 402: a token this server never issued; 403: a token of another user. */
    private ApiState.User session(JsonObject body) {
        JsonObject identity = body.has("identityInfo") ? body.getAsJsonObject("identityInfo") : null;
        String token = identity == null || !identity.has("token") ? "" : identity.get("token").getAsString();
        if (token.isEmpty()) {
            throw new Refusal(401, "token missing");
        }
        Integer userId = state.tokens.get(token);
        if (userId == null) {
            throw new Refusal(402, "token invalid");
        }
        if (!identity.has("userId") || identity.get("userId").getAsInt() != userId) {
            throw new Refusal(403, "token belongs to another user");
        }
        return state.users.get(userId);
    }

    // ---- helpers ----

    /** A JSON object from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonObject ok(JsonObject o) {
        o.addProperty("errcode", 0);
        o.addProperty("errmsg", "SUCCESS");
        return o;
    }

    static JsonObject ok() {
        return ok(new JsonObject());
    }

    private void on(String name, boolean session, Handler handler) {
        handlers.put(name, handler);
        needsSession.put(name, session);
    }

    private ApiState.Instance instance(Call c) {
        ApiState.Instance instance = state.instanceOf(c.user.id, c.num("instanceId"));
        if (instance == null) {
            throw new Refusal(1006, "instance expired or missing");
        }
        return instance;
    }

    private ApiState.User signIn(ApiState.User user, JsonObject reply) {
        boolean newUser = !user.signedInBefore;
        user.signedInBefore = true;
        reply.add("identityInfo", obj("token", state.issueToken(user), "userId", user.id));
        reply.add("userInfo", obj("userId", user.id, "username", user.username, "avatarUrl", user.avatarUrl,
                "phoneNumber", user.phoneNumber, "openid", user.openid, "unionid", user.unionid));
        reply.addProperty("newUser", newUser);
        return user;
    }

    private boolean takeCode(String type, String phone, String code) {
        String key = type + " " + phone;
        if (!code.isEmpty() && code.equals(state.verificationCodes.get(key))) {
            state.verificationCodes.remove(key);
            return true;
        }
        return false;
    }

    private ApiState.User userWhere(java.util.function.Predicate<ApiState.User> test) {
        for (ApiState.User user : state.users.values()) {
            if (test.test(user)) {
                return user;
            }
        }
        return null;
    }

    JsonObject instanceJson(ApiState.Instance i) {
        ApiState.App app = i.app;
        long runTime = i.scriptRunTime + (i.runningScriptId != 0 ? ApiState.now() - i.scriptStartTime : 0);
        return obj("instanceId", i.id, "instanceName", i.name, "instanceState", i.state,
                "displayName", i.displayName, "groupId", 0, "appId", app.appId,
                "appChannelId", i.packageName != null ? i.channelId : app.channelId, "appName", app.name,
                "packageName", i.packageName != null ? i.packageName : app.packageName, "billingMethod", i.billingMethod,
                "expiryTime", i.expiryTime, "expiryTimeHint", i.expiryTime,
                "scriptId", i.lastScriptId, "scriptName", i.lastScriptId != 0 ? app.scriptName : "",
                "startTime", i.startTime, "stopTime", i.stopTime, "scriptRunTime", runTime,
                "screenOrientation", app.screenOrientation, "unlockProMode", false,
                "isPlaceholder", i.placeholder, "showGuide", false, "scriptIncluded", true);
    }

    private JsonObject appJson(ApiState.App app) {
        String img = baseUrl() + "/img/app-" + app.appId + ".png";
        JsonArray images = new JsonArray();
        images.add(img);
        return obj("appId", app.appId, "name", app.name, "icon", img, "description", app.name,
                "category", 1, "categoryName", "game", "screenOrientation", app.screenOrientation,
                "scriptIncluded", true, "upcoming", false, "appWallpaperUrl", img,
                "choiceImageUrls", obj("pic", img, "shadow", img), "images", images,
                "scriptLayoutUrl", settingsUrl(app.scriptId), "scriptId", app.scriptId);
    }

    private String settingsUrl(int scriptId) {
        return baseUrl() + "/scripts/" + scriptId + "/settings.json";
    }

    /** Checks an order's SKU, stock and target; returns a new pending order (not yet stored). */
    private ApiState.Order newOrder(Call c, String payMethod) {
        ApiState.Sku sku = state.skus.get(c.str("skuId"));
        if (sku == null) {
            throw new Refusal(1, "no such sku");
        }
        if (sku.stock <= 0) {
            throw new Refusal(1002, "out of stock");
        }
        JsonObject ext = c.body.has("ext") ? c.body.getAsJsonObject("ext") : new JsonObject();
        ApiState.Order order = new ApiState.Order();
        order.orderId = payMethod + ApiState.now() + ApiState.randomText(6, "0123456789");
        order.userId = c.user.id;
        order.sku = sku;
        order.appId = ext.has("app_id") ? ext.get("app_id").getAsInt() : 0;
        order.instanceId = ext.has("instance_id") ? ext.get("instance_id").getAsInt() : 0;
        boolean phoneTime = !"hour".equals(sku.type) && !sku.license;
        if (phoneTime && order.instanceId > 0 && state.instanceOf(c.user.id, order.instanceId) == null) {
            throw new Refusal(1006, "instance expired or missing");
        }
        if (phoneTime && order.instanceId <= 0
                && state.instancesOf(c.user.id).size() >= ApiState.MAX_INSTANCES) {
            throw new Refusal(1008, "too many cloud phones");
        }
        order.expireTime = ApiState.now() + 900;
        state.orders.put(order.orderId, order);
        state.lastOrderId = order.orderId;
        return order;
    }

    private JsonObject orderInfo(ApiState.Order o) {
        return obj("orderId", o.orderId, "prepayId", "prepay-" + o.orderId, "skuId", o.sku.skuId,
                "price", o.sku.price, "duration", o.sku.duration, "instanceId", o.instanceId);
    }

    private JsonObject queryOrder(Call c) {
        ApiState.Order order = state.orders.get(c.str("orderId"));
        if (order == null || order.userId != c.user.id) {
            throw new Refusal(1, "no such order");
        }
        state.refreshOrder(order);
        return ok(obj("paymentStatus", order.paymentStatus, "price", order.sku.price,
                "instanceId", order.instanceId, "duration", order.sku.duration));
    }

    // ---- the named APIs ----

    private void registerHandlers() {
        on("VerificationCode", false, c -> {
            String phone = c.str("phoneNumber");
            String type = c.str("type");
            if (phone.trim().isEmpty() || !(type.equals("signin") || type.equals("bind"))) {
                throw new Refusal(1, "phone number and type (signin or bind) needed");
            }
            state.verificationCodes.put(type + " " + phone, ApiState.randomText(6, "0123456789"));
            return ok();
        });
        on("SigninPhone", false, c -> {
            String phone = c.str("phoneNumber");
            if (!takeCode("signin", phone, c.str("code"))) {
                throw new Refusal(1, "wrong verification code");
            }
            ApiState.User user = userWhere(u -> phone.equals(u.phoneNumber));
            if (user == null) {
                user = state.newUser();
                user.phoneNumber = phone;
            }
            JsonObject reply = ok();
            signIn(user, reply);
            return reply;
        });
        on("SigninWechat", false, c -> {
            // The stand-in for WeChat's own server: the OAuth code names the WeChat account.
            String code = c.str("code");
            if (code.isEmpty()) {
                throw new Refusal(1, "wechat code missing");
            }
            String openid = "wx-" + code;
            ApiState.User user = userWhere(u -> openid.equals(u.openid));
            if (user == null) {
                user = state.newUser();
                user.openid = openid;
                user.unionid = "union-" + code;
            }
            JsonObject reply = ok();
            signIn(user, reply);
            return reply;
        });
        on("SigninQQNew", false, c -> {
            String openid = c.str("openid");
            if (openid.isEmpty() || c.str("accessToken").isEmpty()) {
                throw new Refusal(1, "qq openid and access token needed");
            }
            ApiState.User user = userWhere(u -> openid.equals(u.qqOpenid));
            if (user == null) {
                user = state.newUser();
                user.qqOpenid = openid;
            }
            JsonObject reply = ok();
            signIn(user, reply);
            return reply;
        });
        on("BindPhone", true, c -> {
            // The app sends the number alone; the code went to "<country code> <number>", which
            // this server texted, so that full number is the one bound.
            String number = c.str("phoneNumber");
            String texted = number;
            for (Map.Entry<String, String> issued : state.verificationCodes.entrySet()) {
                if (issued.getKey().startsWith("bind ") && issued.getKey().endsWith(" " + number)
                        && issued.getValue().equals(c.str("code"))) {
                    texted = issued.getKey().substring("bind ".length());
                }
            }
            String phone = texted;
            if (!takeCode("bind", phone, c.str("code"))) {
                return ok(obj("status", 0));
            }
            ApiState.User owner = userWhere(u -> phone.equals(u.phoneNumber));
            if (owner != null && owner != c.user) {
                return ok(obj("status", 2));
            }
            c.user.phoneNumber = phone;
            return ok(obj("status", 1));
        });
        on("UserInfo", true, c -> ok(obj("userInfo", obj("forceBindPhone", c.user.phoneNumber.isEmpty(),
                "username", c.user.username, "avatarUrl", c.user.avatarUrl, "phoneNumber", c.user.phoneNumber,
                "showScriptGuide", false))));
        on("AccountInfo", true, c -> {
            JsonArray licenses = new JsonArray();
            long now = ApiState.now();
            for (ApiState.License l : c.user.licenses) {
                if (l.bindInstance != 0 && state.instanceOf(c.user.id, l.bindInstance) == null) {
                    l.bindInstance = 0;
                }
                licenses.add(obj("licenseID", l.licenseID, "licenseType", l.licenseType, "title", l.title,
                        "startTime", l.startTime, "expiryTime", l.expiryTime,
                        "expireInDays", Math.max(0, (l.expiryTime - now) / 86400),
                        "bindStatus", l.bindInstance != 0 ? "BIND" : "UNBIND", "bindInstance", l.bindInstance,
                        "bindTime", l.bindTime));
            }
            return ok(obj("accountInfo", obj("balance", c.user.balance, "balanceExpiryTime", c.user.balanceExpiryTime,
                    "canFreeTrial", !c.user.trialUsed, "licenses", licenses)));
        });
        on("MainInfo", true, c -> {
            JsonArray help = new JsonArray();
            help.add(obj("type", "WECHAT", "content", state.helpWechat, "url", ""));
            help.add(obj("type", "QQ", "content", state.helpQq, "url", state.helpQqGroupKey));
            return ok(obj("help", help));
        });
        on("Invitation", true, c -> ok(obj("url", baseUrl() + "/pages/invite.html?inviter=" + c.user.id
                        + "&appId=" + c.num("appId"), "title", "Join me on the cloud phone",
                "desc", c.user.username + " invites you", "avatar", c.user.avatarUrl)));
        on("UnifiedPushRegistration", true, c -> {
            if (c.str("registrationId").isEmpty()) {
                throw new Refusal(1, "registrationId missing");
            }
            c.user.pushRegistrationId = c.str("registrationId");
            c.user.pushThirdParty = c.str("thirdParty");
            return ok();
        });
        on("GetMqttToken", true, c -> {
            String username = "user-" + c.user.id;
            String password = ApiState.randomToken(24);
            state.mqttCredentials.put(username, password);
            return ok(obj("data", obj("mqttCredential", obj("username", username, "password", password))));
        });
        on("AppConfig", false, c -> {
            JsonObject config = obj("enableSplashScreen", splashSeconds > 0, "isShareRewardEvent", shareRewardTitle != null);
            if (splashSeconds > 0) {
                config.add("splashScreenInfo", obj("duration", splashSeconds, "imageUrls", obj(
                        "bg_top", baseUrl() + "/img/splash-top.png", "bg_mid", baseUrl() + "/img/splash-mid.png",
                        "bg_bottom", baseUrl() + "/img/splash-bottom.png", "ic_logo", baseUrl() + "/img/splash-logo.png")));
            }
            if (shareRewardTitle != null) {
                config.add("shareRewardEventInfo", obj("title", shareRewardTitle, "body", shareRewardBody,
                        "image", baseUrl() + "/img/share-reward.png", "prompt_image", baseUrl() + "/img/share-prompt.png"));
            }
            return ok(config);
        });
        on("UpdateVersion", false, c -> ok(obj("selfUpdate", newerVersion != null ? newerVersion
                : obj("versionCode", ApiState.APP_VERSION, "versionName", "64.0.4319", "downloadSize", "0",
                "downloadURL", "", "ifForceUpgrade", false, "description", "", "title", "", "displayType", 1))));

        // apps, banners, channels, scripts
        on("AppList", false, c -> {
            JsonArray apps = new JsonArray();
            for (ApiState.App app : state.apps.values()) {
                apps.add(appJson(app));
            }
            return ok(obj("apps", apps));
        });
        on("AppInfo", false, c -> {
            ApiState.App app = state.apps.get((int) c.num("appId"));
            if (app == null) {
                throw new Refusal(1, "no such app");
            }
            return ok(obj("app", appJson(app)));
        });
        on("Banner", false, c -> {
            JsonArray banner = new JsonArray();
            for (ApiState.App app : state.apps.values()) {
                banner.add(obj("imageUrl", baseUrl() + "/img/banner-" + app.appId + ".png",
                        "location", GSON.toJson(obj("type", "activity", "appId", app.appId))));
            }
            if (webBanner != null) {
                banner.add(webBanner);
            }
            return ok(obj("banner", banner));
        });
        on("AppChannels", false, c -> {
            ApiState.App app = state.apps.get((int) c.num("appId"));
            JsonArray channels = new JsonArray();
            if (app != null) {
                channels.add(obj("appId", app.appId, "channelId", app.channelId, "channelName", "official",
                        "packageName", app.packageName, "versionCode", 1, "versionName", "1.0", "url", "",
                        "size", 0, "checksum", ""));
            }
            for (JsonElement added : addedChannels) {
                if (added.getAsJsonObject().get("appId").getAsInt() == c.num("appId")) {
                    channels.add(added);
                }
            }
            return ok(obj("channels", channels));
        });
        on("AppScriptList", true, c -> {
            JsonArray scripts = new JsonArray();
            for (ApiState.App app : state.apps.values()) {
                if (c.num("appId") == 0 || app.appId == c.num("appId")) {
                    JsonArray tags = new JsonArray();
                    tags.add("auto");
                    scripts.add(obj("scriptId", app.scriptId, "gid", app.scriptGid, "name", app.scriptName,
                            "authorId", 1, "icon", baseUrl() + "/img/script-" + app.scriptId + ".png",
                            "versionCode", 1, "versionName", "1.0", "status", 1, "uri", "", "isLiked", false,
                            "likes", 0, "authorName", "standin", "authorAvatarUrl", "", "updateTime", app.scriptTime,
                            "appId", app.appId, "settingsLayoutUrl", settingsUrl(app.scriptId),
                            "settingsLayout", "", "description", app.scriptName + " for " + app.name,
                            "tags", tags, "screenOrientation", app.screenOrientation));
                }
            }
            return ok(obj("scripts", scripts));
        });
        on("ScriptSettings", true, c -> {
            ApiState.Instance instance = instance(c);
            int scriptId = (int) c.num("scriptId");
            String settings = instance.settings.get(scriptId);
            if (settings == null) {
                throw new Refusal(1, "no settings stored");
            }
            return ok(obj("settings", obj("instanceId", instance.id, "scriptId", scriptId, "settings", settings,
                    "updateTime", instance.settingsTime.get(scriptId))));
        });
        on("StartScript", true, c -> {
            ApiState.Instance instance = instance(c);
            int scriptId = (int) c.num("scriptId");
            if (state.appByScript(scriptId) == null) {
                throw new Refusal(1, "no such script");
            }
            if (!"RUNNING".equals(instance.state)) {
                throw new Refusal(1, "instance not running");
            }
            if (c.body.has("settings")) {
                instance.settings.put(scriptId, c.str("settings"));
                instance.settingsTime.put(scriptId, ApiState.now());
            }
            state.startScript(instance, scriptId);
            return ok(obj("instance", instanceJson(instance)));
        });
        on("StopScript", true, c -> {
            state.stopScript(instance(c));
            return ok();
        });
        on("StatScript", true, c -> {
            ApiState.Instance instance = instance(c);
            JsonObject reply = ok();
            if (instance.runningScriptId != 0) {
                reply.add("script", obj("scriptId", instance.runningScriptId,
                        "uuid", state.appByScript(instance.runningScriptId).scriptGid));
            }
            return reply;
        });

        // instances
        on("InstanceList", true, c -> {
            JsonArray list = new JsonArray();
            for (ApiState.Instance instance : state.instancesOf(c.user.id)) {
                list.add(instanceJson(instance));
            }
            return ok(obj("instances", list));
        });
        on("CreatePlaceholderInstance", true, c -> {
            if (state.instancesOf(c.user.id).size() >= ApiState.MAX_INSTANCES) {
                throw new Refusal(1008, "too many cloud phones");
            }
            ApiState.Instance instance = state.newInstance(c.user, state.appById((int) c.num("appId")), true);
            return ok(obj("instance", instanceJson(instance)));
        });
        on("InstanceInfo", true, c -> ok(obj("instance", instanceJson(instance(c)))));
        on("EditDeviceName", true, c -> {
            ApiState.Instance instance = instance(c);
            if (c.str("name").trim().isEmpty()) {
                throw new Refusal(1, "name missing");
            }
            instance.displayName = c.str("name").trim();
            return ok();
        });
        on("InstanceStart", true, c -> {
            ApiState.Instance instance;
            if (c.num("instanceId") == 0) {
                if (state.instancesOf(c.user.id).size() >= ApiState.MAX_INSTANCES) {
                    throw new Refusal(1008, "too many cloud phones");
                }
                String payType = c.str("payType");
                long expiry;
                ApiState.License license = null;
                if ("balance".equals(payType)) {
                    if (c.user.balance <= 0 || c.user.balanceExpiryTime <= ApiState.now()) {
                        throw new Refusal(1004, "balance too low");
                    }
                    expiry = c.user.balanceExpiryTime;
                } else if ("license".equals(payType)) {
                    for (ApiState.License l : c.user.licenses) {
                        if (String.valueOf(l.licenseID).equals(c.str("licenseId")) && l.bindInstance == 0
                                && l.expiryTime > ApiState.now()) {
                            license = l;
                        }
                    }
                    if (license == null) {
                        throw new Refusal(1, "licence not usable");
                    }
                    expiry = license.expiryTime;
                } else {
                    throw new Refusal(1, "payType must be balance or license");
                }
                instance = state.newInstance(c.user, state.appById((int) c.num("appId")), false);
                instance.billingMethod = "balance".equals(payType) ? "BALANCE" : "LICENSE";
                instance.expiryTime = expiry;
                if (!c.str("packageName").isEmpty()) {
                    instance.packageName = c.str("packageName");
                    instance.channelId = (int) c.num("appChannelId");
                }
                if (license != null) {
                    license.bindInstance = instance.id;
                    license.bindTime = ApiState.now();
                }
            } else {
                instance = instance(c);
                if (instance.placeholder) {
                    throw new Refusal(1006, "the phone has no time bought");
                }
            }
            state.start(instance, bootSeconds);
            return ok(obj("instance", instanceJson(instance)));
        });
        on("InstanceStop", true, c -> {
            state.stop(instance(c));
            return ok();
        });
        on("InstanceRestart", true, c -> {
            ApiState.Instance instance = instance(c);
            if (instance.placeholder) {
                throw new Refusal(1006, "the phone has no time bought");
            }
            state.stop(instance);
            state.start(instance, bootSeconds);
            return ok();
        });
        on("InstanceDelete", true, c -> {
            state.delete(instance(c));
            return ok();
        });
        on("InstanceVisible", true, c -> {
            ApiState.Instance instance = instance(c);
            return ok(obj("visible", "RUNNING".equals(instance.state) && ApiState.now() >= instance.visibleAt));
        });
        on("InputKeyCode", true, c -> {
            ApiState.Instance instance = instance(c);
            if (!"RUNNING".equals(instance.state)) {
                throw new Refusal(1, "instance not running");
            }
            instance.lastKeyCode = (int) c.num("keyCode");
            return ok();
        });
        on("GetScreenshot", true, c -> {
            ApiState.Instance i = instance(c);
            Color bg = "RUNNING".equals(i.state) ? new Color(0x2e7d32) : new Color(0x424242);
            return ok(obj("screenshot", Base64.getEncoder().encodeToString(png(bg, i))));
        });
        on("GetAccessToken2", true, c -> {
            ApiState.Instance instance = instance(c);
            if (!"RUNNING".equals(instance.state)) {
                throw new Refusal(1, "instance not running");
            }
            String token = ApiState.randomToken(32);
            state.accessTokens.put(token, instance.name);
            String host = signallingHost != null ? signallingHost : "127.0.0.1:" + port();
            return ok(obj("data", obj("agent_host", host, "path", "/agent/" + instance.name,
                    "deviceId", instance.name, "accessToken", token)));
        });
        on("InstanceAppResource", true, c -> {
            ApiState.Instance instance = instance(c);
            JsonArray resources = new JsonArray();
            long runTime = instance.scriptRunTime
                    + (instance.runningScriptId != 0 ? ApiState.now() - instance.scriptStartTime : 0);
            if (runTime > 0 || instance.runningScriptId != 0) {
                JsonArray content = new JsonArray();
                content.add(obj("key", "Script run time (s)", "value", runTime));
                JsonArray extra = new JsonArray();
                extra.add(obj("title", instance.app.scriptName, "content", content));
                String data = GSON.toJson(obj("extra", extra));
                resources.add(obj("resource", GSON.toJson(obj("data", data))));
            }
            return ok(obj("resources", resources));
        });
        on("UploadMetadata", true, c -> {
            instance(c);
            String cid = ApiState.randomToken(16);
            String checksum = c.str("checksum");
            state.uploads.put(cid, checksum);
            String host = uploadHost != null ? uploadHost : baseUrl();
            String uid = state.uploadedFiles.get(checksum);
            return ok(obj("upload", obj("cid", cid, "putUrl", host + "/files/", "getUrl", host + "/files/",
                    "uid", uid != null ? uid : "")));
        });

        // products, orders, codes
        on("Product", true, c -> {
            JsonArray list = new JsonArray();
            boolean recharge = c.num("instanceId") < 0;
            int pos = 0;
            for (ApiState.Sku s : state.skus.values()) {
                // Instance -1 (the recharge screen) lists the account SKUs, any other the phone SKUs.
                if (("hour".equals(s.type) || s.license) != recharge) {
                    continue;
                }
                list.add(obj("skuId", s.skuId, "type", s.type, "duration", String.valueOf(s.duration),
                        "price", s.price, "active", true, "defaultSelect", pos == 0, "title", s.title,
                        "description", s.title, "grp", s.grp, "pos", pos++, "isHost", false,
                        "days", (int) (s.duration / 86400), "originalPrice", s.price, "limited", false,
                        "stock", s.stock, "tips", ""));
            }
            return ok(obj("hideCodeEntry", false, "skuList", list));
        });
        on("AlipayCreateOrder", true, c -> {
            ApiState.Order o = newOrder(c, "ali");
            String biz = GSON.toJson(obj("out_trade_no", o.orderId, "total_amount", o.sku.price / 100.0,
                    "subject", o.sku.title));
            return ok(obj("orderId", o.orderId, "timeExpire", o.expireTime, "orderInfo", orderInfo(o),
                    "payParams", obj("app_id", "standin", "method", "alipay.trade.app.pay", "format", "JSON",
                            "charset", "utf-8", "sign_type", "RSA2", "timestamp", String.valueOf(ApiState.now()),
                            "version", "1.0", "notify_url", baseUrl() + "/notify", "biz_content", biz,
                            "sign", "unsigned")));
        });
        on("WechatCreateOrder", true, c -> {
            ApiState.Order o = newOrder(c, "wx");
            return ok(obj("orderId", o.orderId, "expireTime", o.expireTime, "orderInfo", orderInfo(o),
                    "payParams", obj("appid", "standin", "partnerid", "standin", "prepayid", "prepay-" + o.orderId,
                            "noncestr", ApiState.randomToken(16), "timestamp", String.valueOf(ApiState.now()),
                            "package", "Sign=WXPay", "sign", "unsigned")));
        });
        on("WechatCreateOrderForCode", true, c -> {
            ApiState.Order o = newOrder(c, "wxqr");
            return ok(obj("orderId", o.orderId, "expireTime", o.expireTime,
                    "codeUrl", "weixin://wxpay/bizpayurl?pr=" + o.orderId));
        });
        on("AlipayQueryOrder", true, this::queryOrder);
        on("WechatQueryOrder", true, this::queryOrder);
        on("CreateBalanceOrder", true, c -> {
            ApiState.Order o = newOrder(c, "bal");
            if (c.user.balance < o.sku.price || c.user.balanceExpiryTime <= ApiState.now()) {
                state.orders.remove(o.orderId);
                throw new Refusal(1004, "balance too low");
            }
            c.user.balance -= o.sku.price;
            o.paymentStatus = 2;
            o.sku.stock--;
            o.instanceId = state.deliver(c.user, o.sku, o.sku.duration, o.instanceId, o.appId, bootSeconds);
            return ok(obj("orderInfo", orderInfo(o)));
        });
        on("CreateFreeOrder", true, c -> {
            if (c.user.trialUsed) {
                throw new Refusal(1001, "free trial already used");
            }
            ApiState.Order o = newOrder(c, "free");
            if (o.sku.price != 0) {
                state.orders.remove(o.orderId);
                throw new Refusal(1, "not a free sku");
            }
            c.user.trialUsed = true;
            o.paymentStatus = 2;
            o.sku.stock--;
            o.instanceId = state.deliver(c.user, o.sku, o.sku.duration, o.instanceId, o.appId, bootSeconds);
            return ok(obj("orderId", o.orderId, "instanceId", o.instanceId, "duration", o.sku.duration,
                    "orderInfo", orderInfo(o)));
        });
        on("PaymentCode", true, c -> {
            ApiState.RedeemCode code = state.redeemCodes.get(c.str("code").replace("-", "").toUpperCase());
            int status;
            int instanceId = 0;
            if (code == null) {
                status = 0;
            } else if (code.used) {
                status = 4;
            } else if (code.expiryTime <= ApiState.now()) {
                status = 2;
            } else if (code.ownerUserId != 0 && code.ownerUserId != c.user.id) {
                status = 3;
            } else {
                JsonObject ext = c.body.has("ext") ? c.body.getAsJsonObject("ext") : new JsonObject();
                int target = ext.has("instance_id") ? ext.get("instance_id").getAsInt() : 0;
                int appId = ext.has("app_id") ? ext.get("app_id").getAsInt() : 0;
                if (target > 0 && state.instanceOf(c.user.id, target) == null) {
                    throw new Refusal(1006, "instance expired or missing");
                }
                if (target <= 0 && state.instancesOf(c.user.id).size() >= ApiState.MAX_INSTANCES) {
                    throw new Refusal(1008, "too many cloud phones");
                }
                code.used = true;
                status = 1;
                instanceId = state.deliver(c.user, null, code.duration, target, appId, bootSeconds);
            }
            return ok(obj("status", status, "instanceId", instanceId, "duration", code != null ? code.duration : 0));
        });
        on("PayCodeList", true, c -> {
            List<ApiState.RedeemCode> codes = new java.util.ArrayList<>();
            for (ApiState.RedeemCode code : state.redeemCodes.values()) {
                if (code.ownerUserId == c.user.id && !code.used && code.expiryTime > ApiState.now()) {
                    codes.add(code);
                }
            }
            int from = (int) Math.max(0, c.num("next"));
            int to = (int) Math.min(codes.size(), from + Math.max(1, c.num("limit")));
            JsonArray data = new JsonArray();
            for (ApiState.RedeemCode code : codes.subList(Math.min(from, to), to)) {
                data.add(obj("code", code.code, "duration", code.duration, "createTime", code.createTime,
                        "expiryTimeStamp", code.expiryTime));
            }
            return ok(obj("data", data, "next", to < codes.size() ? to : 0));
        });

        // the device report, which the app posts outside Retrofit
        on("UploadDeviceInfo", false, c -> {
            String androidId = c.str("android_id");
            if (androidId.isEmpty()) {
                throw new Refusal(1, "android_id missing");
            }
            state.deviceReports.put(androidId, c.str("rawdata"));
            return ok();
        });
    }

    // ---- pages, forms and images ----

    private static String page(String name) {
        String title = name.startsWith("privacy") ? "Privacy policy" : name.startsWith("eula")
                ? "End user licence agreement" : "Invitation";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>Stand-in page of the local test server.</p></body></html>";
    }

    /**
     * The settings form of /scripts/&lt;scriptId&gt;/settings.json: a tab of the script's options and
     * a tab whose check box and drop-down show containers; choosing Fast presets 20 rounds.
     */
    private JsonObject settingsForm(String path) {
        int scriptId = Integer.parseInt(path.split("/")[2]);
        ApiState.App app = state.appByScript(scriptId);
        if (app == null) {
            return obj("errcode", 404, "errmsg", "no such script");
        }
        JsonArray tab = new JsonArray();
        tab.add(obj("TextBox", obj("DisplayContent", app.scriptName, "TextSize", 16, "textStyle", "bold")));
        tab.add(obj("CheckBox", obj("PromptContent", "Collect resources", "TextSize", 14, "Checked", true,
                "name", "collect")));
        tab.add(obj("InputBox", obj("name", "rounds", "PromptContent", "Rounds", "InitText", "10",
                "OnlyDigit", true, "TextSize", 14)));
        JsonArray options = new JsonArray();
        options.add("Slow");
        options.add("Normal");
        options.add("Fast");
        tab.add(obj("DropDownBox", obj("name", "speed", "InitOption", 2, "Options", options)));
        JsonArray extra = new JsonArray();
        extra.add(obj("CheckBox", obj("PromptContent", "Boost", "TextSize", 14, "Checked", false,
                "name", "boost", "ControlVisableName", "boostBox")));
        JsonArray boost = new JsonArray();
        boost.add(obj("InputBox", obj("name", "boostCount", "PromptContent", "Boost count", "InitText", "1",
                "OnlyDigit", true, "TextSize", 14)));
        extra.add(obj("ContainerLayout", obj("name", "boostBox", "initVisable", false, "subLayout", boost)));
        JsonArray modes = new JsonArray();
        modes.add("Farm");
        modes.add("Fight");
        JsonArray fightShown = new JsonArray();
        fightShown.add(obj("fightBox", 2));
        JsonArray row = new JsonArray();
        row.add(obj("TextBox", obj("DisplayContent", "Mode", "TextSize", 14)));
        // a hidden container inside the row: the widgets after it still show
        JsonArray note = new JsonArray();
        note.add(obj("TextBox", obj("DisplayContent", "Fight heals between rounds", "TextSize", 12)));
        row.add(obj("ContainerLayout", obj("name", "modeNote", "initVisable", false, "subLayout", note)));
        row.add(obj("DropDownBox", obj("name", "mode", "InitOption", 1, "Options", modes,
                "ControlVisable", fightShown)));
        extra.add(obj("HorizontalLayout", row));
        JsonArray fight = new JsonArray();
        fight.add(obj("CheckBox", obj("PromptContent", "Heal", "TextSize", 14, "Checked", true, "name", "heal")));
        extra.add(obj("ContainerLayout", obj("name", "fightBox", "initVisable", false, "subLayout", fight)));
        return obj("Basic", tab, "Extra", extra,
                "default_config", obj("speed", obj("3", obj("rounds", "20"))));
    }

    /**
     * A 90x160 PNG: the background colour, then for an instance a blue band while a script runs
     * and a white mark where the last key was pressed (back left, home middle, recents right).
     */
    static byte[] png(Color background, ApiState.Instance instance) {
        BufferedImage image = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(background);
        g.fillRect(0, 0, 90, 160);
        if (instance != null) {
            if (instance.runningScriptId != 0) {
                g.setColor(new Color(0x1565c0));
                g.fillRect(0, 0, 90, 20);
            }
            int key = instance.lastKeyCode;
            if (key == 4 || key == 3 || key == 187) {
                g.setColor(Color.WHITE);
                g.fillRect(key == 4 ? 10 : key == 3 ? 40 : 70, 145, 10, 10);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
