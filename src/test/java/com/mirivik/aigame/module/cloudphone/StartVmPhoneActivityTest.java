package com.mirivik.aigame.module.cloudphone;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirivik.aigame.R;
import com.mirivik.aigame.module.cloudphone.bean.VMInstance;
import com.mirivik.aigame.module.cloudphone.model.ResponseInstanceList;
import com.mirivik.aigame.module.console.ConsoleActivity;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.testing.Screens;
import com.mirivik.aigame.testing.StandIns;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.utility.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The phone's start screen: its screenshot, restart and entering the phone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartVmPhoneActivityTest {

    private UserInfo user;

    @Before
    public void setUp() {
        StandIns.api();
        UserManager.getInstance().clearUserInfo();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    private StartVmPhoneActivity open(ResponseInstanceList.InstancesBean phone) throws Exception {
        StartVmPhoneActivity.start(Screens.startToHome(), phone);
        return Screens.open(StartVmPhoneActivity.class, Screens.started(StartVmPhoneActivity.class));
    }

    /** Taps the restart link at the end of the tip and confirms. */
    private void restart(StartVmPhoneActivity screen) {
        TextView tip = screen.findViewById(R.id.tv_restart_tip);
        ((Spanned) tip.getText()).getSpans(0, tip.length(), ClickableSpan.class)[0].onClick(tip);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
    }

    @Test
    public void aRunningPhoneShowsItsScreenRestartsAndIsEntered() throws Exception {
        StandIns.signIn("+86 13818000501");
        user = UserManager.getInstance().getUserInfo();
        StandIns.buy("day1");
        ResponseInstanceList.InstancesBean phone = ApiProvide.requestInstanceList(user.getUserId(), user.getToken())
                .blockingFirst().getInstances().get(0);
        StartVmPhoneActivity screen = open(phone);
        ImageView shot = screen.findViewById(R.id.iv_screenshot);
        StandIns.runUntil(() -> CommonUtils.loadBitmap(phone.getInstanceId()) != null && shot.getDrawable() != null);

        restart(screen);
        StandIns.runUntil(() -> "云手机重启成功".equals(ShadowToast.getTextOfLatestToast()));

        screen.findViewById(R.id.btn_start).performClick();
        VMInstance entered = (VMInstance) Screens.started(ConsoleActivity.class).getSerializableExtra("instance");
        assertEquals(phone.getInstanceId(), entered.getInstanceId());
    }

    @Test
    public void aPlaceholderFailsToRestart() throws Exception {
        int userId = StandIns.signIn("+86 13818000502");
        user = UserManager.getInstance().getUserInfo();
        ApiProvide.requestCreatePlaceHolder(user.getToken(), userId, 1014).blockingFirst();
        StartVmPhoneActivity screen = open(ApiProvide.requestInstanceList(userId, user.getToken())
                .blockingFirst().getInstances().get(0));
        restart(screen);
        StandIns.runUntil(() -> "云手机重启失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
