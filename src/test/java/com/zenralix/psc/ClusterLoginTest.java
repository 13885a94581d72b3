package com.zenralix.psc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import com.afollestad.materialdialogs.MaterialDialog;
import java.net.ServerSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Logging in to a cluster that does not answer tells why, and remembers nothing. */
@RunWith(RobolectricTestRunner.class)
public class ClusterLoginTest {

    @Test
    public void refusedConnectShowsFailureAndSavesNoLogin() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        ((EditText) activity.findViewById(R.id.cluster_address)).setText("127.0.0.1");
        ((EditText) activity.findViewById(R.id.cluster_port)).setText(Integer.toString(port));
        ((EditText) activity.findViewById(R.id.user_name)).setText("admin");
        ((EditText) activity.findViewById(R.id.password)).setText("secret");
        activity.findViewById(R.id.connect).performClick();

        Dialog dialog = null;
        for (int i = 0; i < 1000 && !(dialog instanceof MaterialDialog); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowDialog.getLatestDialog();
        }
        assertTrue(dialog instanceof MaterialDialog);
        assertTrue(dialog.isShowing());
        assertEquals("连接失败", shadowOf(dialog).getTitle().toString());
        assertNull(activity.getPreferences(Activity.MODE_PRIVATE).getString("login", null));
    }
}
