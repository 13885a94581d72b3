package com.mirivik.aigame.module.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.mirivik.aigame.R;
import com.mirivik.aigame.base.GlobalState;
import com.mirivik.aigame.module.cloudphone.MqttSessionState;
import com.mirivik.aigame.module.cloudphone.model.ResponseMqttToken;
import com.mirivik.aigame.mqtt.MqttConfig;
import com.mirivik.aigame.mqtt.MqttPscClient;
import com.mirivik.aigame.mqtt.MqttPscService;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.testing.Screens;
import com.mirivik.aigame.testing.StandIns;
import com.mirivik.aigame.user.UserManager;

import java.time.Duration;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.ApiServer;

/** The home tab's phone card kept live over MQTT by the phone agent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveCardTest {

    private ApiServer server;
    private int userId;
    private String token;

    @Before
    public void setUp() {
        server = StandIns.api();
        UserManager.getInstance().clearUserInfo();
    }

    /** Signs in a new user holding one running phone of the village game; answers its id. */
    private long signInWithRunningPhone(String phone) {
        userId = StandIns.signIn(phone);
        token = UserManager.getInstance().getUserInfo().getToken();
        return StandIns.runningPhone(userId);
    }

    /** The app's MQTT client, once connected. */
    private static MqttPscClient connected() {
        Screens.until(() -> MqttPscService.getService() != null && MqttPscClient.getInstance().isConnect());
        return MqttPscClient.getInstance();
    }

    private boolean scriptRuns(long id) {
        return ApiProvide.requestStatScript(userId, token, id).blockingFirst().getScript() != null;
    }

    private static boolean shows(MainActivity main, String text) {
        for (String shown : Screens.visibleTexts(main.getWindow().getDecorView())) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static void showsWithin(MainActivity main, String text) {
        Screens.until(() -> shows(main, text));
    }

    @Test
    public void theCardShowsTheAgentsStatusAndIncomeAndItsTapsStopAndRunTheScript() throws Exception {
        long id = signInWithRunningPhone("+86 13912000101");
        String name = ApiProvide.requestInstanceList(userId, token).blockingFirst().getInstances().get(0).getInstanceName();
        ApiProvide.requestStartScript(userId, token, id, 101, "{}").blockingFirst();
        MainActivity main = Screens.startToHome();
        showsWithin(main, "running");
        StandIns.agent().income(name, "{\"gold\":123456,\"oil\":2000,\"water\":30,\"buildnum\":4,\"studynum\":5,\"wallnum\":6}");
        showsWithin(main, "金币 12.35万 黑油 2000 圣水 30");

        Screens.shown(main.getWindow().getDecorView(), R.id.title_eight).performClick();
        showsWithin(main, "stopped");
        assertFalse(scriptRuns(id));
        Screens.idle(Duration.ofSeconds(1));
        Screens.shown(main.getWindow().getDecorView(), R.id.title_eight).performClick();
        showsWithin(main, "running");
        assertTrue(scriptRuns(id));
    }

    @Test
    public void aRefusedStoredCredentialIsReplacedByANewOne() throws Exception {
        signInWithRunningPhone("+86 13912000102");
        if (MqttPscService.getService() != null) {
            MqttPscClient.getInstance().disconnectMqtt();
        }
        ResponseMqttToken.DataBean.MqttCredentialBean stored = new ResponseMqttToken.DataBean.MqttCredentialBean();
        stored.setUsername("user-" + userId);
        stored.setPassword("refused");
        MqttSessionState.mqttCredential = stored;
        MqttSessionState.lastRefreshTime = GlobalState.lastRequestTime;
        Screens.startToHome();

        connected();
        assertNotEquals("refused", MqttSessionState.mqttCredential.getPassword());
        assertTrue(server.checkMqttCredential(MqttSessionState.mqttCredential.getUsername(),
                MqttSessionState.mqttCredential.getPassword()));
    }

    @Test
    public void aDroppedConnectionComesBackSubscribedAndAnswersEventTest() throws Exception {
        signInWithRunningPhone("+86 13912000103");
        Screens.startToHome();
        connected();
        // a second client under the app's id takes the connection over, as a broker does
        MqttClient intruder = new MqttClient(GlobalState.mqttUrl, MqttConfig.CLIENT_ID, new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName(MqttSessionState.mqttCredential.getUsername());
        options.setPassword(MqttSessionState.mqttCredential.getPassword().toCharArray());
        intruder.connect(options);
        Screens.until(() -> !intruder.isConnected());

        connected();
        String answer = StandIns.agent().ask(userId, "event_test");
        assertTrue(answer, answer.startsWith("deviceInfo:") && answer.contains(" clientInfo:"));
        intruder.close();
    }
}
