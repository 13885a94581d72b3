package standin;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the cloud-phone backend (which commands cloud-phone machines and is not rebuilt):
 * the in-memory state that ApiServer's handlers read and change. Times are epoch seconds.
 */
public class ApiState {
    static final SecureRandom RANDOM = new SecureRandom();

    /** The most cloud phones one user may hold (CreatePlaceholderInstance and new phones answer 1008 beyond it). */
    static final int MAX_INSTANCES = 5;
    /** The version the app is built as; UpdateVersion offers nothing newer unless a test sets one. */
    static final int APP_VERSION = 64;

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String randomText(int length, String alphabet) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    static String randomToken(int length) {
        return randomText(length, "abcdefghijklmnopqrstuvwxyz0123456789");
    }

    static class User {
        int id;
        String phoneNumber = "";
        String username;
        String avatarUrl = "";
        String openid = "";
        String unionid = "";
        String qqOpenid;
        /** The account balance, in cents, and when it lapses. */
        int balance;
        long balanceExpiryTime;
        boolean trialUsed;
        boolean signedInBefore;
        String pushRegistrationId;
        String pushThirdParty;
        final List<License> licenses = new ArrayList<>();
    }

    static class License {
        int licenseID;
        String licenseType;
        String title;
        long startTime;
        long expiryTime;
        int bindInstance;
        long bindTime;
    }

    static class App {
        int appId;
        String name;
        String packageName;
        int channelId;
        String screenOrientation;
        int scriptId;
        String scriptName;
        String scriptGid;
        /** When the script was added (AppScriptList's updateTime). */
        long scriptTime;
    }

    static class Instance {
        int id;
        int userId;
        String name;
        String displayName;
        String state = "STOPPED";
        boolean placeholder;
        App app;
        /** The channel a new phone was started with (InstanceStart); null for the app's own. */
        String packageName;
        int channelId;
        String billingMethod = "";
        long expiryTime;
        long startTime;
        long stopTime;
        /** When a started instance has booted and answers InstanceVisible with true. */
        long visibleAt;
        int runningScriptId;
        /** The script started last, kept after it stops (InstanceList names it; StatScript tells whether it runs). */
        int lastScriptId;
        long scriptStartTime;
        long scriptRunTime;
        int lastKeyCode;
        /** Stored script settings (Base64 text as StartScript sent it), by script id. */
        final Map<Integer, String> settings = new LinkedHashMap<>();
        final Map<Integer, Long> settingsTime = new LinkedHashMap<>();

        boolean expired() {
            return !placeholder && expiryTime <= now();
        }
    }

    static class Sku {
        String skuId;
        /** "hour" tops up the balance, a licence SKU grants a licence, anything else buys phone time. */
        String type;
        boolean license;
        String title;
        int price;
        long duration;
        int grp;
        int stock;
    }

    static class Order {
        String orderId;
        int userId;
        Sku sku;
        int instanceId;
        int appId;
        String packageName;
        int channelId;
        long expireTime;
        /** 1 pending, 2 paid, 3 failed (an unpaid order past its expiry). */
        int paymentStatus = 1;
    }

    static class RedeemCode {
        String code;
        int ownerUserId;
        long duration;
        long createTime;
        long expiryTime;
        boolean used;
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    /** Session token to user id. */
    final Map<String, Integer> tokens = new LinkedHashMap<>();
    /** Verification codes issued, by type + " " + phone number. */
    final Map<String, String> verificationCodes = new LinkedHashMap<>();
    final Map<Integer, App> apps = new LinkedHashMap<>();
    final Map<Integer, Instance> instances = new LinkedHashMap<>();
    final Map<String, Sku> skus = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, RedeemCode> redeemCodes = new LinkedHashMap<>();
    /** MQTT username to password, as issued by GetMqttToken. */
    final Map<String, String> mqttCredentials = new LinkedHashMap<>();
    /** Signalling access tokens (32 characters) to the instance name they open. */
    final Map<String, String> accessTokens = new LinkedHashMap<>();
    /** Upload id (cid) to the checksum it uploads, and checksum to the finished file's uid. */
    final Map<String, String> uploads = new LinkedHashMap<>();
    final Map<String, String> uploadedFiles = new LinkedHashMap<>();
    /** Device reports by android_id. */
    final Map<String, String> deviceReports = new LinkedHashMap<>();
    String lastOrderId;
    /** Told of each instance whose script starts or stops (the phone agent pushes its status). */
    java.util.function.Consumer<Instance> scriptListener = instance -> { };
    /** The service contacts MainInfo hands out (the service center shows them). */
    String helpWechat = "cloudphone-service";
    String helpQq = "800100200";
    String helpQqGroupKey = "cloudphone-group";
    int nextUserId = 10001;
    int nextInstanceId = 1;
    int nextLicenseId = 1;

    ApiState() {
        addApp(1014, "Village Builder", "com.example.village", 203, "portrait", 101, "Auto Farm");
        addApp(2009, "Arena Brawl", "com.example.arena", 204, "landscape", 201, "Auto Battle");
        addSku("freetrial", "trial", "Free trial", 0, 3600, 3, 100);
        addSku("day1", "day", "1 day", 300, 86400, 4, 100);
        addSku("week1", "week", "7 days", 1800, 7 * 86400, 4, 100);
        addSku("month1", "month", "30 days", 6000, 30 * 86400, 5, 100);
        addSku("hour10", "hour", "10 hours", 1000, 10 * 3600, 4, 100);
        addSku("license_month", "month", "Monthly licence", 5000, 30 * 86400, 4, 100);
        skus.get("license_month").license = true;
    }

    private void addApp(int appId, String name, String pkg, int channelId, String orientation,
                        int scriptId, String scriptName) {
        App app = new App();
        app.appId = appId;
        app.name = name;
        app.packageName = pkg;
        app.channelId = channelId;
        app.screenOrientation = orientation;
        app.scriptId = scriptId;
        app.scriptName = scriptName;
        app.scriptGid = "gid-" + scriptId;
        app.scriptTime = now();
        apps.put(appId, app);
    }

    private void addSku(String skuId, String type, String title, int price, long duration, int grp, int stock) {
        Sku sku = new Sku();
        sku.skuId = skuId;
        sku.type = type;
        sku.title = title;
        sku.price = price;
        sku.duration = duration;
        sku.grp = grp;
        sku.stock = stock;
        skus.put(skuId, sku);
    }

    App appById(int appId) {
        App app = apps.get(appId);
        return app != null ? app : apps.values().iterator().next();
    }

    App appByScript(int scriptId) {
        for (App app : apps.values()) {
            if (app.scriptId == scriptId) {
                return app;
            }
        }
        return null;
    }

    User newUser() {
        User user = new User();
        user.id = nextUserId++;
        user.username = "user" + user.id;
        users.put(user.id, user);
        return user;
    }

    String issueToken(User user) {
        String token = randomToken(32);
        tokens.put(token, user.id);
        return token;
    }

    /** The user's instances, with expired ones removed first (a removed instance answers 1006). */
    List<Instance> instancesOf(int userId) {
        instances.values().removeIf(Instance::expired);
        List<Instance> list = new ArrayList<>();
        for (Instance instance : instances.values()) {
            if (instance.userId == userId) {
                list.add(instance);
            }
        }
        return list;
    }

    Instance instanceOf(int userId, long instanceId) {
        for (Instance instance : instancesOf(userId)) {
            if (instance.id == instanceId) {
                return instance;
            }
        }
        return null;
    }

    Instance newInstance(User user, App app, boolean placeholder) {
        Instance instance = new Instance();
        instance.id = nextInstanceId++;
        instance.userId = user.id;
        instance.name = "vm-" + user.id + "-" + instance.id;
        instance.displayName = "Cloud phone " + instance.id;
        instance.app = app;
        instance.placeholder = placeholder;
        instances.put(instance.id, instance);
        return instance;
    }

    void start(Instance instance, long bootSeconds) {
        instance.state = "RUNNING";
        instance.startTime = now();
        instance.visibleAt = instance.startTime + bootSeconds;
    }

    void stop(Instance instance) {
        stopScript(instance);
        instance.state = "STOPPED";
        instance.stopTime = now();
    }

    void startScript(Instance instance, int scriptId) {
        stopScript(instance);
        instance.runningScriptId = scriptId;
        instance.lastScriptId = scriptId;
        instance.scriptStartTime = now();
        scriptListener.accept(instance);
    }

    void stopScript(Instance instance) {
        if (instance.runningScriptId != 0) {
            instance.scriptRunTime += now() - instance.scriptStartTime;
            instance.runningScriptId = 0;
            scriptListener.accept(instance);
        }
    }

    void delete(Instance instance) {
        instances.remove(instance.id);
        for (License license : users.get(instance.userId).licenses) {
            if (license.bindInstance == instance.id) {
                license.bindInstance = 0;
            }
        }
    }

    /**
     * Gives the user what was bought: balance for an "hour" SKU, a licence for a licence SKU,
     * else (any other SKU, or none for a redeem code) phone time added to the target instance, or
     * a new running phone when there is none.
     * Returns the instance id (0 when no phone was involved).
     */
    int deliver(User user, Sku sku, long duration, int instanceId, int appId, long bootSeconds) {
        String type = sku == null ? "" : sku.type;
        if ("hour".equals(type)) {
            user.balance += sku.price;
            user.balanceExpiryTime = Math.max(user.balanceExpiryTime, now()) + 365L * 86400;
            return 0;
        }
        if (sku != null && sku.license) {
            License license = new License();
            license.licenseID = nextLicenseId++;
            license.licenseType = "month";
            license.title = sku.title;
            license.startTime = now();
            license.expiryTime = now() + duration;
            user.licenses.add(license);
            return 0;
        }
        Instance instance = instanceId > 0 ? instanceOf(user.id, instanceId) : null;
        if (instance == null) {
            instance = newInstance(user, appById(appId), false);
        }
        if (instance.placeholder || instance.billingMethod.isEmpty()) {
            instance.placeholder = false;
            instance.billingMethod = "LICENSE";
            instance.expiryTime = now();
            start(instance, bootSeconds);
        }
        instance.expiryTime = Math.max(instance.expiryTime, now()) + duration;
        return instance.id;
    }

    void refreshOrder(Order order) {
        if (order.paymentStatus == 1 && order.expireTime < now()) {
            order.paymentStatus = 3;
        }
    }
}
