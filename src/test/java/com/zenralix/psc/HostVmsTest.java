package com.zenralix.psc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mirivik.aigame.testing.Screens;
import com.mirivik.aigame.testing.StandIns;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import standin.ClusterServer;

/** A host's VM grid: its VMs and their states, creating one, the host's details, its events. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class HostVmsTest {

    @Test
    public void vmGridShowsStatesCreatesVmsAndShowsTheHost() throws Exception {
        ClusterServer cluster = StandIns.adminConnected();
        cluster.addHost("vms-host", "10.0.2.1", "Xeon", "T4", 16384, 3, 5, 0x5);
        cluster.addVm("vms-host", "vm-a", 2, 2048, "android9", ClusterServer.STOPPED);
        cluster.addVm("vms-host", "vm-b", 4, 4096, "android9", ClusterServer.RUNNING);
        HostActivity activity = Robolectric.buildActivity(HostActivity.class,
                new Intent().putExtra("host", "vms-host")).setup().get();
        View screen = activity.getWindow().getDecorView();
        StandIns.runUntil(() -> Screens.visibleTexts(screen).containsAll(List.of("vm-a", "STOPPED", "vm-b", "RUNNING")));

        create(activity, "vm-c");
        StandIns.runUntil(() -> Screens.visibleTexts(screen).contains("vm-c"));
        assertEquals(ClusterServer.STOPPED, cluster.vm("vms-host", "vm-c").state);
        create(activity, "vm-a");
        assertEquals("已有同名虚拟机", shadowOf(awaitDialog("无法创建虚拟机")).getMessage().toString());

        shadowOf(activity).clickMenuItem(R.id.detail);
        Dialog detail = awaitDialog("服务器信息");
        assertEquals("vms-host", field(detail, R.id.hostName));
        assertEquals("10.0.2.1", field(detail, R.id.address));
        assertEquals("Xeon", field(detail, R.id.cpuModel));
        assertEquals("T4", field(detail, R.id.gpuModel));
        assertEquals("16384 MB", field(detail, R.id.totalMem));
        assertEquals("3", field(detail, R.id.maxInstances));
        assertEquals("5", field(detail, R.id.maxViewers));
        assertEquals("H264 BaseLine\nH264 High", field(detail, R.id.videoCodecs));
    }

    @Test
    public void aNewHostScreenSubscribesAfterADestroyedOneUnsubscribed() throws Exception {
        ClusterServer cluster = StandIns.adminConnected();
        cluster.addHost("sub-host", "10.0.2.2", "Xeon", "T4", 16384, 4, 5, 1);
        cluster.addVm("sub-host", "sub-a", 2, 2048, "android9", ClusterServer.STOPPED);
        ActivityController<HostActivity> first = Robolectric.buildActivity(HostActivity.class,
                new Intent().putExtra("host", "sub-host")).setup();
        View firstScreen = first.get().getWindow().getDecorView();
        StandIns.runUntil(() -> Screens.visibleTexts(firstScreen).contains("sub-a"));
        Screens.idle(Duration.ofSeconds(1));
        first.pause().stop().destroy();
        Screens.idle(Duration.ofSeconds(2));

        HostActivity second = Robolectric.buildActivity(HostActivity.class,
                new Intent().putExtra("host", "sub-host")).setup().get();
        View screen = second.getWindow().getDecorView();
        StandIns.runUntil(() -> Screens.visibleTexts(screen).contains("sub-a"));
        Screens.idle(Duration.ofSeconds(1));
        cluster.addVm("sub-host", "sub-b", 2, 2048, "android9", ClusterServer.STOPPED);
        StandIns.runUntil(() -> Screens.visibleTexts(screen).contains("sub-b"));
        Screens.idle(Duration.ofSeconds(1));
        assertEquals(1, vmCount(first.get()));
    }

    @Test
    public void aHostScreenLeftWhileLoadingGetsNoEvents() throws Exception {
        ClusterServer cluster = StandIns.adminConnected();
        cluster.addHost("left-host", "10.0.2.3", "Xeon", "T4", 16384, 4, 5, 1);
        cluster.addVm("left-host", "left-a", 2, 2048, "android9", ClusterServer.STOPPED);
        ActivityController<HostActivity> left = Robolectric.buildActivity(HostActivity.class,
                new Intent().putExtra("host", "left-host")).create();
        left.destroy();
        StandIns.runUntil(() -> vmCount(left.get()) == 1);
        Screens.idle(Duration.ofSeconds(1));
        cluster.addVm("left-host", "left-b", 2, 2048, "android9", ClusterServer.STOPPED);
        Screens.idle(Duration.ofSeconds(2));
        assertEquals(1, vmCount(left.get()));
    }

    private static int vmCount(HostActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.vm_view)).getAdapter().getItemCount();
    }

    private static void create(HostActivity activity, String name) {
        activity.findViewById(R.id.add_vm).performClick();
        Dialog dialog = awaitDialog("创建新虚拟机");
        ((EditText) dialog.findViewById(R.id.name)).setText(name);
        ((EditText) dialog.findViewById(R.id.cpu)).setText("2");
        ((EditText) dialog.findViewById(R.id.mem)).setText("1024");
        ((EditText) dialog.findViewById(R.id.ro_product_brand)).setText("android9");
        ((EditText) dialog.findViewById(R.id.ro_product_model)).setText("key");
        ((MaterialDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static MaterialDialog awaitDialog(String title) {
        StandIns.runUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && title.equals(String.valueOf(shadowOf(ShadowDialog.getLatestDialog()).getTitle())));
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static String field(Dialog dialog, int id) {
        EditText text = dialog.findViewById(id);
        assertNotNull(text);
        return text.getText().toString();
    }
}
