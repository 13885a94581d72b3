package com.zenralix.psc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import com.mirivik.aigame.testing.StandIns;
import com.afollestad.materialdialogs.MaterialDialog;
import java.net.ServerSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Logging in to a cluster: a good login opens the host list and is remembered, its drop-down entry
 * fills every field; one that does not answer tells why, and remembers nothing.
 */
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

    @Test
    public void goodLoginOpensClusterAndRememberedEntryFillsAllFields() throws Exception {
        StandIns.cluster();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.cluster_address)).setText("localhost");
        ((EditText) activity.findViewById(R.id.cluster_port)).setText(System.getProperty("psc.clusterPort"));
        ((EditText) activity.findViewById(R.id.user_name)).setText(System.getProperty("psc.clusterUser"));
        ((EditText) activity.findViewById(R.id.password)).setText(System.getProperty("psc.clusterPassword"));
        activity.findViewById(R.id.connect).performClick();
        Intent[] started = new Intent[1];
        StandIns.runUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(ClusterActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("localhost", started[0].getStringExtra("cluster"));
        assertTrue(activity.getPreferences(Activity.MODE_PRIVATE).getString("login", "").contains("localhost"));

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        AutoCompleteTextView address = again.findViewById(R.id.cluster_address);
        tapFirstEntry(address);
        assertEquals("localhost", address.getText().toString());
        assertEquals(System.getProperty("psc.clusterPort"), text(again, R.id.cluster_port));
        assertEquals(System.getProperty("psc.clusterUser"), text(again, R.id.user_name));
        assertEquals(System.getProperty("psc.clusterPassword"), text(again, R.id.password));
    }

    /** Opens the address drop-down as a tap on the field does and taps its first entry. */
    static void tapFirstEntry(AutoCompleteTextView address) throws Exception {
        address.requestFocus();
        address.showDropDown();
        com.mirivik.aigame.testing.Screens.idle(java.time.Duration.ofMillis(300));
        java.lang.reflect.Field field = AutoCompleteTextView.class.getDeclaredField("mPopup");
        field.setAccessible(true);
        android.widget.ListView list = ((android.widget.ListPopupWindow) field.get(address)).getListView();
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
