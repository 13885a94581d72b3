package com.mirivik.aigame.module.configui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirivik.aigame.R;
import com.mirivik.aigame.testing.Screens;
import com.mirivik.aigame.testing.StandIns;
import com.mirivik.aigame.user.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The console's question whether to restart the phone's screen capture. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DialogActivityTest {

    @Test
    public void confirmAnswers2CancelAnswersCanceledAndADisconnectCloses() throws Exception {
        StandIns.api();
        UserManager.getInstance().clearUserInfo();
        StandIns.runningPhone("+86 13914000021", 1014);
        Screens.startToHome();

        Activity confirmed = Robolectric.buildActivity(DialogActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        assertTrue(confirmed.isFinishing());
        assertEquals(2, shadowOf(confirmed).getResultCode());

        Activity canceled = Robolectric.buildActivity(DialogActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        assertTrue(canceled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(canceled).getResultCode());

        Activity open = Robolectric.buildActivity(DialogActivity.class).setup().get();
        LocalBroadcastManager.getInstance(open).sendBroadcastSync(new Intent("com.mirivik.aigamevm.disconnect.action"));
        assertTrue(open.isFinishing());
    }
}
