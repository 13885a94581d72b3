package com.mirivik.aigame.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;

import com.mirivik.aigame.base.AppUrls;
import com.mirivik.aigame.module.cloudphone.model.PaymentCodeRequest;
import com.mirivik.aigame.module.login.model.ResponseSignWithPhone;
import com.mirivik.aigame.module.pay.model.RequestCreateOrder;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.support.support.rxnet.ApiListCache;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zenralix.pscadmin.AdminConnection;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;
import standin.ClusterServer;
import standin.MqttBroker;
import standin.PhoneAgent;
import standin.PhoneApps;
import standin.SignallingServer;
import standin.UploadServer;

/**
 * Starts the stand-in API server, the MQTT broker and the phone agent once per test run, on free
 * ports of 127.0.0.1, and points the app at them through the server-address setting (the aigame.*
 * system properties) before anything reads the addresses.
 */
public final class StandIns {

    private static ApiServer api;
    private static ClusterServer cluster;
    private static SignallingServer signalling;
    private static UploadServer upload;
    private static PhoneAgent agent;
    private static PhoneApps apps;

    private StandIns() {
    }

    public static synchronized ApiServer api() {
        if (api == null) {
            try {
                api = new ApiServer();
                api.start(0);
                upload = new UploadServer(api);
                upload.start(0);
                api.setUploadHost(upload.baseUrl());
                MqttBroker broker = new MqttBroker(api);
                broker.start();
                agent = new PhoneAgent(api);
                agent.start(broker);
                apps = new PhoneApps(agent);
                System.setProperty("aigame.mqttUrl", broker.url());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("aigame.apiHost", api.baseUrl());
            System.setProperty("aigame.apiPath", api.apiListPath());
            System.setProperty("aigame.inviterUrl", api.baseUrl() + "/pages/invite.html");
            signalling = new SignallingServer(api);
            signalling.start(0);
            api.setSignallingHost(signalling.hostPort());
            System.setProperty("aigame.wsScheme", "ws://");
        }
        // App.onCreate applied the addresses before the test got here; apply them again now that
        // the setting names this machine.
        AppUrls.applyConfig();
        return api;
    }

    /** The phones' signalling peer, which GetAccessToken2 names. */
    public static SignallingServer signalling() {
        api();
        return signalling;
    }

    /** The upload server, started with the API server. */
    public static UploadServer upload() {
        api();
        return upload;
    }

    /** The phone agent on the broker stand-in, started with the API server. */
    public static PhoneAgent agent() {
        api();
        return agent;
    }

    /** The cloud phones' apps and storage, answered through the agent. */
    public static PhoneApps apps() {
        api();
        return apps;
    }

    /**
     * Starts a private RabbitMQ node (Debian's rabbitmq-server, run as the caller, its files under
     * target/rabbitmq/) and the stand-in cluster server on it, once per run, and points the admin
     * demo's default login at them through the psc.cluster* setting.
     */
    public static synchronized ClusterServer cluster() {
        if (cluster == null) {
            try {
                int port = freePort();
                String node = "psc" + ProcessHandle.current().pid() + "@localhost";
                java.io.File dir = new java.io.File("target/rabbitmq").getAbsoluteFile();
                java.io.File conf = new java.io.File(dir, node + ".conf");
                java.io.File plugins = new java.io.File(dir, node + ".plugins");
                dir.mkdirs();
                java.nio.file.Files.writeString(conf.toPath(), "listeners.tcp.1 = 127.0.0.1:" + port
                        + "\ndefault_user = pscadmin\ndefault_pass = pscsecret\nloopback_users = none\n");
                java.nio.file.Files.writeString(plugins.toPath(), "[].\n");
                ProcessBuilder builder = new ProcessBuilder("/usr/lib/rabbitmq/bin/rabbitmq-server")
                        .redirectErrorStream(true).redirectOutput(new java.io.File(dir, node + ".out"));
                java.util.Map<String, String> env = builder.environment();
                env.put("HOME", dir.getPath());
                env.put("RABBITMQ_NODENAME", node);
                env.put("RABBITMQ_NODE_PORT", Integer.toString(port));
                env.put("RABBITMQ_DIST_PORT", Integer.toString(freePort()));
                env.put("RABBITMQ_MNESIA_BASE", dir + "/mnesia");
                env.put("RABBITMQ_LOG_BASE", dir + "/log");
                env.put("RABBITMQ_CONFIG_FILE", conf.getPath());
                env.put("RABBITMQ_ENABLED_PLUGINS_FILE", plugins.getPath());
                Process process = builder.start();
                Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                    process.descendants().forEach(ProcessHandle::destroy);
                    process.destroy();
                }));
                String uri = "amqp://pscadmin:pscsecret@127.0.0.1:" + port;
                ClusterServer server = new ClusterServer();
                long end = System.currentTimeMillis() + 60000;
                while (true) {
                    try {
                        server.start(uri);
                        break;
                    } catch (Exception e) {
                        if (System.currentTimeMillis() > end || !process.isAlive()) {
                            throw e;
                        }
                        Thread.sleep(250);
                    }
                }
                cluster = server;
                System.setProperty("psc.clusterAddress", "127.0.0.1");
                System.setProperty("psc.clusterPort", Integer.toString(port));
                System.setProperty("psc.clusterUser", "pscadmin");
                System.setProperty("psc.clusterPassword", "pscsecret");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return cluster;
    }

    /** The admin demo's connection, open to the stand-in cluster with the default login. */
    public static ClusterServer adminConnected() throws Exception {
        cluster();
        if (!AdminConnection.getInstance().isConnected()) {
            AdminConnection.getInstance().connect(java.net.URI.create("amqp://" + System.getProperty("psc.clusterUser") + ":"
                    + System.getProperty("psc.clusterPassword") + "@127.0.0.1:" + System.getProperty("psc.clusterPort")));
        }
        return cluster;
    }

    private static int freePort() throws java.io.IOException {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * Runs the main looper until the condition holds: the app delivers its network answers there.
     */
    public static void runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper until the API stand-in has answered nothing new for half a second (10 s
     * at most), so that a test's late answers land in it and not in the next test.
     */
    public static void settle() {
        long seen = -1;
        long quietSince = 0;
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            if (api.answered() != seen) {
                seen = api.answered();
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 500) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Drops the app singletons these classes hold in their static "instance" field, as a new
     * process starts without them; the next getInstance builds them again.
     */
    public static void newProcess(Class<?>... holders) throws ReflectiveOperationException {
        for (Class<?> holder : holders) {
            java.lang.reflect.Field instance = holder.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /**
     * Signs in with a phone number and the code the stand-in issued, as LoginActivity does after a
     * phone sign-in, and answers the user id (the token is in UserManager).
     */
    public static int signIn(String phone) {
        awaitApiList();
        ApiProvide.requestPhoneVerifyCode(phone).blockingFirst();
        ResponseSignWithPhone signed = ApiProvide.requestSignWithPhone(phone, api.verificationCode(phone)).blockingFirst();
        int userId = signed.getIdentityInfo().getUserId();
        UserManager.getInstance().updateUserInfo(signed.getIdentityInfo().getToken(), userId,
                signed.getUserInfo().getUsername(), signed.getUserInfo().getAvatarUrl(),
                signed.getUserInfo().getPhoneNumber(), false);
        return userId;
    }

    /** Redeems a day's code for a new running phone of the village game (1014); answers its id. */
    public static int runningPhone(int userId) {
        PaymentCodeRequest.ExtBean ext = new PaymentCodeRequest.ExtBean();
        ext.setApp_id(1014);
        return ApiProvide.paymentCode(UserManager.getInstance().getUserInfo().getToken(), userId,
                api.issueRedeemCode(userId, 86400), ext).blockingFirst().getInstanceId();
    }

    /**
     * Signs in and redeems a day's code for a new phone of the app, as the code tab does; answers
     * the running phone's id.
     */
    public static int runningPhone(String phone, int appId) {
        int userId = signIn(phone);
        PaymentCodeRequest.ExtBean ext = new PaymentCodeRequest.ExtBean();
        ext.setApp_id(appId);
        return ApiProvide.paymentCode(UserManager.getInstance().getUserInfo().getToken(), userId,
                api.issueRedeemCode(userId, 86400), ext).blockingFirst().getInstanceId();
    }

    /** Buys the SKU for the signed-in user with an Alipay order that the stand-in then marks paid. */
    public static void buy(String skuId) {
        UserInfo user = UserManager.getInstance().getUserInfo();
        api.markPaid(ApiProvide.requestAlipayCreateOrder(user.getToken(), user.getUserId(), skuId,
                new RequestCreateOrder.ExtBean()).blockingFirst().getOrderId());
    }

    /**
     * The app's API list, fetched from the stand-in as the app fetches it.
     */
    public static void awaitApiList() {
        api();
        runUntil(() -> ApiListCache.getInstance().getResponse() != null);
    }

    /** Makes WeChat present as the SDK checks it: its package, signature and pay entry. */
    public static void installWeChat() throws Exception {
        java.lang.reflect.Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[] {new Signature((String) signature.get(null))};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                "com.tencent.mm.PayEntry");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** The PayReq the app sent to WeChat: the next activity started, which must be WeChat's. */
    public static PayReq sentToWeChat() {
        Intent[] sent = new Intent[1];
        runUntil(() -> (sent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        if (!"com.tencent.mm".equals(sent[0].getComponent().getPackageName())) {
            throw new AssertionError("the app opened " + sent[0] + ", not WeChat");
        }
        PayReq req = new PayReq();
        req.fromBundle(sent[0].getExtras());
        return req;
    }

    /**
     * WeChat answers a payment as it does, to the app's WXPayEntryActivity, which is then shown
     * (the next activity started must be it).
     */
    public static WXPayEntryActivity weChatAnswers(PayResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (!WXPayEntryActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("WeChat's answer opened " + next);
        }
        return Robolectric.buildActivity(WXPayEntryActivity.class, next).setup().get();
    }
}
