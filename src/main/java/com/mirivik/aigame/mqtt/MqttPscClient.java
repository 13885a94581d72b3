/*
 * Keeps one MQTT connection for the app alive. It builds the underlying client, connects it with a
 * credential that is fetched from the server or restored from preferences, subscribes the session
 * topics, and handles install results and remote requests. Connection work goes through
 * mLogHandler on its own thread as message codes. reconnectHandler, on the App's mqtt thread,
 * rebuilds the client after a lost connection while the app is in the foreground. Credential,
 * topics and refresh time live in MqttSessionState and are shared with other code. A failed
 * connect leads to checkMqttConnectToken, which either retries with the cached credential or
 * requests a new token; a successful token response loops back into a password connect.
 */
package com.mirivik.aigame.mqtt;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.zenralix.mqtt.LbeMqttCallback;
import com.zenralix.mqtt.LbeMqttClient;
import com.zenralix.mqtt.LbeMqttMessage;
import com.zenralix.mqtt.LbePublishCallback;
import com.mirivik.aigame.App;
import com.mirivik.aigame.analytics.ThinkingEvents;
import com.mirivik.aigame.base.GlobalState;
import com.mirivik.aigame.base.PscDataBase;
import com.mirivik.aigame.module.cloudphone.MqttSessionState;
import com.mirivik.aigame.module.cloudphone.RefreshManager;
import com.mirivik.aigame.module.cloudphone.model.ResponseMqttToken;
import com.mirivik.aigame.rx.RxSchedulers;
import com.mirivik.aigame.prefs.AppPreferences;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.support.support.rxnet.ApiRequestHelper;
import com.mirivik.aigame.upload.UploadFile;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.utility.Base64Serializer;
import com.mirivik.aigame.utility.DeviceUtils;
import com.mirivik.aigame.utility.ExecutorManager;
import com.mirivik.aigame.utility.ToastUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.json.JSONException;
import org.json.JSONObject;

public class MqttPscClient {

    public static final String TAG = MqttPscClient.class.getSimpleName();
    /**
     * 断开重连次数
     */
    private int reconnectCount = 0;
    /**
     * 断开重连间隔
     */
    private int reconnectTime = 2 * 1000;
    /**
     * 断开重连时间倍数
     */
    private int reconnectMultiple = 4;
    /**
     * 最大重连次数
     */
    private int reconnectMaxCount = 30;
    /**
     * Created lazily by getInstance, and only while MqttPscService is running.
     */
    private static MqttPscClient instance;

    /**
     * Replaced by initMqtt on every re-init, so callers should read it fresh rather than keep a
     * reference.
     */
    private LbeMqttClient mLbeMqttClient;

    private HandlerThread mLogThread;

    /**
     * Counts connect retries that reuse the cached credential. Once it exceeds 5,
     * checkMqttConnectToken requests a new token instead. A successful token response and
     * disconnectMqtt reset it to 0.
     */
    private int retryCount = 0;

    private Handler mLogHandler;
    private Handler reconnectHandler;

    /**
     * Null means no credential has been applied yet, so doClientConnection takes the token path.
     * Null also stops connectionLost from reconnecting. connectMqttWithPasswd sets it and
     * disconnectMqtt clears it; initMqtt keeps it, so a rebuilt client reconnects with the same
     * credential.
     */
    private MqttConnectOptions mqttConnectOptions;

    /**
     * The reconnect handler holds this lock while it runs initMqtt. The constructor holds it only
     * while starting the init thread, not while initMqtt runs there.
     */
    private static final Object sSyncMqttInit = new Object();

    /**
     * initReconnect runs first. mLogHandler is assigned before the init thread starts, because
     * initMqtt ends by posting MSG_MQTT_CONNECT to it.
     */
    private MqttPscClient() {
        mLogThread = new HandlerThread("mqtt_thread");
        mLogThread.start();
        initReconnect();
        mLogHandler = new Handler(mLogThread.getLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_MQTT_CONNECT:
                        // Dropping queued duplicates collapses a burst of connect requests into a
                        // single attempt.
                        mLogHandler.removeMessages(MSG_MQTT_CONNECT);
                        try {
                            doClientConnection();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case MSG_MQTT_CONNECT_PASSWD:
                        try {
                            mLogHandler.removeMessages(MSG_MQTT_CONNECT_PASSWD);

                            // Without a credential, a plain connect is scheduled instead, and
                            // doClientConnection then falls into the token check.
                            if (MqttSessionState.mqttCredential != null) {
                                connectMqttWithPasswd(MqttSessionState.mqttCredential.getUsername(), MqttSessionState.mqttCredential.getPassword());
                            } else {
                                sendDoClientConnection();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure while applying the credential falls back to the token
                            // check, which either retries or fetches a new token.
                            checkMqttConnectToken();
                        }
                        break;
                    case MSG_MQTT_SUBSCRIPT_TOPIC:
                        mLogHandler.removeMessages(MSG_MQTT_SUBSCRIPT_TOPIC);
                        if (!isConnect()) {
                            // A successful connect subscribes every topic itself, so connecting is
                            // enough here.
                            sendDoClientConnectionNotDelay();
                        } else {
                            String userInfo_shop_topic;
                            MqttPscClient mqttPscClient;
                            try {
                                for (String mqttTopic : MqttSessionState.mqttTopics) {
                                    mqttPscClient = MqttPscClient.getInstance();
                                    if (mqttPscClient != null) {
                                        userInfo_shop_topic = mqttTopic;

                                        mqttPscClient.subscriptTopic(userInfo_shop_topic);

                                    } else {
                                        // getInstance returns null while the service is down and
                                        // starts it, so the connect is retried after 10 s.
                                        mLogHandler.sendEmptyMessageDelayed(MSG_MQTT_CONNECT, 10 * 1000);
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case MSG_MQTT_DISCONNECT:
                        mLogHandler.removeMessages(MSG_MQTT_DISCONNECT);
                        disconnectMqtt();
                        break;
                    default:
                        break;
                }
            }
        };
        // Only the thread start is guarded; initMqtt itself runs later on the new thread.
        synchronized (sSyncMqttInit) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        initMqtt();
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                }
            }.start();
        }
    }

    /**
     * 断开连接
     */
    public void disconnectMqtt() {
        // Topics are cleared only if disconnect does not throw. Options are nulled and retryCount
        // reset in either case, so connectionLost will not reconnect and the next
        // doClientConnection goes through checkMqttConnectToken.
        if (mLbeMqttClient != null) {
            try {
                mLbeMqttClient.disconnect();
                MqttSessionState.mqttTopics.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mqttConnectOptions = null;
            retryCount = 0;
        }
    }

    /**
     * Sets the client identity from the user id, for example user 42 gives "script/42/android". It
     * closes any open connection so the new credential takes effect, returns if the client is
     * missing or still connected, then stores fresh options and schedules a connect 1 s later.
     */
    private void connectMqttWithPasswd(String username, String password) {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            MqttPscClient mqttInstance = MqttPscClient.getInstance();
            if (mqttInstance != null) {
                mqttInstance.setIndentity(String.format("script/%s/android", userInfo.getUserId() + ""));
            } else {
                mLogHandler.sendEmptyMessageDelayed(MSG_MQTT_CONNECT, 1000);
            }
        }
        try {
            if (mLbeMqttClient.isConnected()) {
                mLbeMqttClient.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mLbeMqttClient == null || mLbeMqttClient.isConnected()) {
            return;
        }

        mqttConnectOptions = generaterMqttConnectionsOptions(username, password);
        sendDoClientConnection();
    }

    /**
     * Message codes for mLogHandler. reconnectHandler also uses MSG_MQTT_CONNECT, but there it
     * means rebuilding the client rather than connecting it.
     */
    public static final int MSG_MQTT_CONNECT = 1000;
    public static final int MSG_MQTT_CONNECT_PASSWD = 1001;
    public static final int MSG_MQTT_SUBSCRIPT_TOPIC = 1002;

    public static final int MSG_MQTT_DISCONNECT = 1003;

    /**
     * Counts connect attempts that get past the already-connected check.
     */
    private int totalReconnectCount = 0;

    /**
     * Does nothing without a network, yet the finally block still schedules a retry in 5 s.
     * Missing options or a missing credential send it to checkMqttConnectToken; the early return
     * still runs the finally block. After a successful connect it refreshes the current VM, tracks
     * the event and subscribes every session topic again.
     */
    private synchronized void doClientConnection() {
        if (mLbeMqttClient == null || mLbeMqttClient.isConnected()) {
            return;
        }
        totalReconnectCount++;
        try {
            if (DeviceUtils.isNetworkAvailable(App.getInstance())) {
                if (mqttConnectOptions == null || MqttSessionState.mqttCredential == null) {
                    checkMqttConnectToken();
                    return;
                }
                // A connect counts as done only when the returned result reports success and the
                // client also reports being connected.
                if (mLbeMqttClient.connect(mqttConnectOptions).isSuccess()) {
                    if (mLbeMqttClient.isConnected()) {
                        exception_reason = "";
                        RefreshManager.getInstance().refreshCurrentVm(RefreshManager.RefreshSource.BackTask, true);
                        ThinkingEvents.getSdk().track("event_mqtt_connected");
                        for (String topic : MqttSessionState.mqttTopics) {
                            subscriptTopic(topic);
                        }
                    }

                }
            }
        } catch (MqttException e) {
            String reason = "";
            try {
                if (e.getCause() != null) {
                    reason = e.getCause().getMessage();
                }
                if (e.getReasonCode() == 4) {
                    // Zeroing the refresh time makes the age test in checkMqttConnectToken pass
                    // whenever lastRequestTime is at least 86400. A new token is then requested
                    // rather than retrying the rejected credential.
                    MqttSessionState.lastRefreshTime = 0;
                }
            } catch (Exception exp) {
                exp.printStackTrace();
            }

            JSONObject object = new JSONObject();
            try {
                object.put("error", reason + " " + e.getReasonCode());
                // Keeps the last error as the cause message plus the code, for example cause "x"
                // with code 5 gives "x 5". A successful connect resets it to empty.
                exception_reason = reason + " " + e.getReasonCode();
                ThinkingEvents.getSdk().track("event_mqtt_connect_error", object);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            checkMqttConnectToken();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 仍未连上则稍后再试
            if (mLbeMqttClient != null && !mLbeMqttClient.isConnected()) {
                // This runs after every path, including the token path and the no-network case, so
                // an unconnected client is tried again every 5 s.
                mLogHandler.sendEmptyMessageDelayed(MSG_MQTT_CONNECT, 5000);
            }
        }
    }

    /**
     * Last connect error text, readable by other code.
     */
    public String exception_reason;


    /**
     * A clean session means the broker keeps no subscriptions, which is why doClientConnection
     * subscribes again after each connect. Automatic reconnect is off, so connectionLost drives
     * recovery. In Paho the timeout and keep-alive are in seconds. A null password throws on
     * toCharArray.
     */
    private MqttConnectOptions generaterMqttConnectionsOptions(String username, String password) {

        MqttConnectOptions connectOptions = new MqttConnectOptions();
        connectOptions.setUserName(username);
        connectOptions.setPassword(password.toCharArray());
        connectOptions.setCleanSession(true);
        connectOptions.setConnectionTimeout(20);
        connectOptions.setKeepAliveInterval(30);
        connectOptions.setAutomaticReconnect(false);
        return connectOptions;
    }

    /**
     * @return the shared client, or null while the service is not running
     */
    public static MqttPscClient getInstance() {
        synchronized (MqttPscClient.class) {
            Service curService = MqttPscService.getService();
            if (curService != null) {
                if (instance != null) {
                    return instance;
                }
                synchronized (MqttPscClient.class) {
                    if (instance == null) {
                        instance = new MqttPscClient();
                    }
                }
                return instance;
            } else {
                MqttPscService.startService(App.getInstance());
            }
        }
        return null;
    }

    /**
     * Acts only when there is no client or it is disconnected. It disconnects and closes the old
     * client, then creates a new one bound to the running service with the fixed host and client
     * id. It sets the identity, installs the callbacks and schedules a connect 1 s later.
     */
    private void initMqtt() {
        if (mLbeMqttClient == null || !mLbeMqttClient.isConnected()) {
            if (mLbeMqttClient != null) {
                try {
                    mLbeMqttClient.disconnect();
                } catch (MqttException e) {
                    e.printStackTrace();
                }
                mLbeMqttClient.close(true);
                mLbeMqttClient = null;
            }

            String host = MqttConfig.HOST;
            mLbeMqttClient = new LbeMqttClient(MqttPscService.getService(), host, MqttConfig.CLIENT_ID);

            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            if (userInfo != null) {
                mLbeMqttClient.setIdentity(String.format("script/%s/android", userInfo.getUserId() + ""));
            }
            mLbeMqttClient.setMqttCallback(new LbeMqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("reason", cause.getMessage());
                        ThinkingEvents.getSdk().track("event_mqtt_disconnect", object);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Options are null after disconnectMqtt, so a deliberate disconnect is not
                    // undone. Options built here never enable automatic reconnect, so that branch
                    // returns only for options set elsewhere.
                    if (mqttConnectOptions == null || mqttConnectOptions.isAutomaticReconnect()) {
                        return;
                    }

                    // 仅在前台时重连
                    if (!App.getInstance().isForeground()) {
                        return;
                    }

                    // Schedules a full client rebuild on reconnectHandler rather than a plain
                    // connect.
                    doMqttReconnect();
                }

                @Override
                public void messageArrived(LbeMqttMessage message) throws Exception {
                    try {
                        // Only install-result events are handled; any other event is ignored.
                        if ("event_install_result".equals(message.getEvent())) {
                            String data = message.getData();
                            JSONObject object = new JSONObject(data);
                            String pkgName = object.optString("package_name");
                            boolean result = object.optBoolean("result");
                            String errorReason = object.optString("error_reason");
                            String from = message.getFrom();
                            // Drops the first 7 and last 13 characters of the sender to get the
                            // uid used for lookup. A sender shorter than 20 characters throws, the
                            // outer catch swallows it, and no broadcast is sent.
                            String uid = from.substring(7, from.length() - 13);
                            UploadFile uploadFile = PscDataBase.getInstance().getUploadFileDao().findFile(uid, pkgName);
                            if (uploadFile != null) {
                                try {
                                    ThinkingEvents.trackInstallApkResult(String.valueOf(uploadFile.getInstanceId()), errorReason, uploadFile.getPkgName(), result);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (result) {
                                    // On success the record is written back unchanged; on failure
                                    // it is first marked with status 5.
                                    PscDataBase.getInstance().getUploadFileDao().updateFiles(new UploadFile[]{uploadFile});
                                    if (App.getInstance().isForeground()) {
                                        // Toasts are shown only while the app is in the
                                        // foreground, posted to the background executor.
                                        ExecutorManager.getInstance().getBackgroundExecutor().execute(() -> ToastUtil.showToast("软件安装成功"));
                                    }
                                } else {
                                    uploadFile.setStatus(5);
                                    PscDataBase.getInstance().getUploadFileDao().updateFiles(new UploadFile[]{uploadFile});
                                    if (App.getInstance().isForeground()) {
                                        ExecutorManager.getInstance().getBackgroundExecutor().execute(() -> ToastUtil.showToast("软件安装失败"));
                                    }
                                }
                            }
                            // Sent whether or not a matching upload record was found.
                            LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(new Intent("com.mirivik.aigame.had_install_action"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {

                }

                @Override
                public void requestArrived(LbeMqttMessage message) throws Exception {

                    // Replies go to the address the response message names. event_test returns
                    // device and client info; if building that text fails, the reply goes out
                    // without it.
                    if("event_test".equals(message.getEvent())){
                        LbeMqttMessage responseMessage = LbeMqttMessage.obtainResponse(message);
                        try {
                            responseMessage.setData("deviceInfo:" + ApiRequestHelper.getDeviceInfo().toString() + " clientInfo:" + ApiRequestHelper.getClientInfo().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mLbeMqttClient.publish(responseMessage.getTo(), responseMessage, null);
                    } else if ("event_restart_client".equals(message.getEvent())) {
                        LbeMqttMessage responseMessage = LbeMqttMessage.obtainResponse(message);
                        try {
                            responseMessage.setData("{\"status\":\"success\"}");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        mLbeMqttClient.publish(responseMessage.getTo(), responseMessage, null);
                        // The process ends as soon as the publish call returns.
                        System.exit(0);
                    }
                }
            });

            sendDoClientConnection();
        }


    }

    @Deprecated
    private void doReconnect() {
        // The delay is reconnectTime times reconnectMultiple to the power multi. Counts 0 to 29
        // give 2000 ms, counts 30 to 59 give 8000 ms, and multi is capped at 6, giving 2000 × 4096
        // = 8,192,000 ms.
        int multi = reconnectCount / reconnectMaxCount;
        if (multi < 7) {
            reconnectCount++;
        } else {
            multi = 6;
        }
        Message mqttThreadMsg = Message.obtain();
        mqttThreadMsg.what = MSG_MQTT_CONNECT;
        int delay = reconnectTime;
        for (int i = 0; i < multi; i++) {
            delay = delay * reconnectMultiple;
        }

        reconnectHandler.sendMessageDelayed(mqttThreadMsg, delay);
    }

    private void doMqttReconnect() {
        // Rebuilds through initMqtt after 1 s, on the App's mqtt thread.
        reconnectHandler.sendEmptyMessageDelayed(MSG_MQTT_CONNECT, 1000);
    }

    private void initReconnect() {
        // Ignores other codes and does nothing while in the background. It drops queued
        // duplicates, then rebuilds the client under sSyncMqttInit.
        reconnectHandler = new Handler(App.getInstance().getMqttThread().getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != MSG_MQTT_CONNECT) {
                    return;
                }
                if (!App.getInstance().isForeground()) {
                    return;
                }
                removeMessages(MSG_MQTT_CONNECT);
                JSONObject object = new JSONObject();
                try {
                    ThinkingEvents.getSdk().track("event_mqtt_reconnect", object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                synchronized (sSyncMqttInit) {
                    initMqtt();
                }
            }
        };
    }

    private void setIndentity(String identity) {
        if (mLbeMqttClient != null) {
            mLbeMqttClient.setIdentity(identity);
        }
    }

    /**
     * First restores a missing credential and its refresh time from preferences. Then, only for a
     * logged-in user, it chooses between fetching a new token and retrying with the cached one.
     * Each retry with the cached credential bumps retryCount and posts MSG_MQTT_CONNECT_PASSWD.
     */
    public void checkMqttConnectToken() {
        if (MqttSessionState.mqttCredential == null) {
            String token = AppPreferences.getInstance().getString("mqttToken");
            if (!TextUtils.isEmpty(token)) {
                try {
                    MqttSessionState.mqttCredential = (ResponseMqttToken.DataBean.MqttCredentialBean) Base64Serializer.deserialize(token);
                    MqttSessionState.lastRefreshTime = AppPreferences.getInstance().getLong("getMqttTokenTime");
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        if (UserManager.getInstance().getUserInfo() == null || !UserManager.getInstance().isLoggedIn()) {
            return;
        }


        // Since && binds tighter than ||, a token is requested when the credential is null, or
        // when it is old, or after more than 5 retries. For example, lastRequestTime 200000 and
        // lastRefreshTime 100000 differ by 100000 ≥ 86400, so it is old. A lastRequestTime of -1
        // skips the age test.
        if (MqttSessionState.mqttCredential == null || GlobalState.lastRequestTime != -1 && GlobalState.lastRequestTime - MqttSessionState.lastRefreshTime >= 86400L || retryCount > 5) {
            //请求
            MqttPscClient mqttPscClient = MqttPscClient.getInstance();
            if (mqttPscClient != null) {
                mqttPscClient.requestMqttToken();
            } else {
                mLogHandler.sendEmptyMessageDelayed(MSG_MQTT_CONNECT, 1000);
            }
        } else {

            //重试
            if (mLbeMqttClient == null || !isConnect()) {
                retryCount++;
                mLogHandler.sendEmptyMessage(MSG_MQTT_CONNECT_PASSWD);
            }
        }
    }

    public void disconnectMqttConnect() {
        mLogHandler.sendEmptyMessage(MSG_MQTT_DISCONNECT);
    }


    public boolean isConnect() {
        return mLbeMqttClient != null && mLbeMqttClient.isConnected();
    }

    /**
     * 订阅主题
     */
    public void subscriptTopic(String shopTopic) {
        // Subscribes at QoS 1. Failures are reported as an analytics event and not rethrown.
        if (mLbeMqttClient != null) {
            try {
                mLbeMqttClient.subscribe(shopTopic, 1);

            } catch (MqttException e) {
                e.printStackTrace();
                String reason = " ";
                if (e.getCause() != null) {
                    reason = e.getCause().getMessage();
                }
                JSONObject object = new JSONObject();
                try {
                    object.put("error", reason + " " + e.getReasonCode());
                    ThinkingEvents.getSdk().track("event_mqtt_sub_error", object);

                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public void subscriptTopic(String shopTopic, IMqttActionListener callback) {
        if (mLbeMqttClient != null) {
            try {
                mLbeMqttClient.subscribe(shopTopic, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing when no client exists; publish errors are swallowed.
     */
    public void publicMessage(String topic, LbeMqttMessage message, LbePublishCallback callback) {
        if (mLbeMqttClient != null) {
            try {
                mLbeMqttClient.publish(topic, message, callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void sendDoClientConnection() {
        // Posting to mLogHandler keeps connection work off the caller's thread.
        mLogHandler.sendEmptyMessageDelayed(MSG_MQTT_CONNECT, 1000);
    }

    public void sendDoClientConnectionNotDelay() {
        mLogHandler.sendEmptyMessage(MSG_MQTT_CONNECT);
    }

    public void subscriptAllTopic() {
        // The handler subscribes only once connected; otherwise it connects first, and the connect
        // subscribes every topic.
        mLogHandler.sendEmptyMessage(MSG_MQTT_SUBSCRIPT_TOPIC);
    }


    /**
     * 获取Mqtt证书
     */
    public void requestMqttToken() {
        // Runs the request asynchronously. Any errcode 0 resets retryCount, even when the data is
        // null. With data, it stores the credential and the current request time in session state
        // and preferences, then posts a password connect. Failures are only tracked; this method
        // schedules no retry.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            RxSchedulers.subscribeAsync(ApiProvide.requestMqttToken(userInfo.getToken(), userInfo.getUserId()), responseMqttToken -> {
                if (responseMqttToken != null && responseMqttToken.getErrcode() == 0) {
                    ResponseMqttToken.DataBean dataBean = responseMqttToken.getData();
                    retryCount = 0;
                    if (dataBean != null) {
                        MqttSessionState.mqttCredential = dataBean.getMqttCredential();
                        MqttSessionState.lastRefreshTime = GlobalState.lastRequestTime;
                        String token = Base64Serializer.serialize(MqttSessionState.mqttCredential);
                        AppPreferences.getInstance().putString("mqttToken", token);
                        AppPreferences.getInstance().putLong("getMqttTokenTime", MqttSessionState.lastRefreshTime);
                        mLogHandler.sendEmptyMessage(MSG_MQTT_CONNECT_PASSWD);
                    } else {
                        ThinkingEvents.trackHttpGetTokenError(responseMqttToken.getErrcode() + "", "tokenIsNull:" + responseMqttToken.getErrmsg());
                    }
                } else {
                    if (responseMqttToken != null) {
                        ThinkingEvents.trackHttpGetTokenError(responseMqttToken.getErrcode() + "", responseMqttToken.getErrmsg());
                    } else {
                        ThinkingEvents.trackHttpGetTokenError("", "response is null");
                    }
                }
            });
        }

    }
}
