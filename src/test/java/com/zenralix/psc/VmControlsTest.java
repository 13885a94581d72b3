package com.zenralix.psc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mirivik.aigame.testing.Screens;
import com.mirivik.aigame.testing.StandIns;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.ClusterServer;

/** One VM's controls change the VM on its host and what the screens show. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class VmControlsTest {

    @Test
    public void stopRestartResetInstallAndAForbiddenControl() throws Exception {
        ClusterServer cluster = StandIns.adminConnected();
        cluster.addHost("ctl-host", "10.0.3.1", "Xeon", "T4", 16384, 4, 5, 1);
        cluster.addVm("ctl-host", "ctl-a", 2, 2048, "android9", ClusterServer.RUNNING);
        ClusterServer.Vm vm = cluster.vm("ctl-host", "ctl-a");
        VMActivity activity = open("ctl-a");

        ImageView screen = activity.findViewById(R.id.vm_screen);
        Drawable before = screen.getDrawable();
        activity.findViewById(R.id.vm_install).performClick();
        StandIns.runUntil(() -> vm.installed.size() == 1 && screen.getDrawable() != before);
        assertTrue(vm.installed.get(0).startsWith("https://"));
        activity.findViewById(R.id.vm_stop).performClick();
        awaitState(activity, vm, ClusterServer.STOPPED, "STOPPED");
        activity.findViewById(R.id.vm_restart).performClick();
        awaitState(activity, vm, ClusterServer.RUNNING, "RUNNING");
        activity.findViewById(R.id.vm_reset).performClick();
        confirm("回复出厂设置");
        awaitState(activity, vm, ClusterServer.STOPPED, "STOPPED");
        assertTrue(vm.installed.isEmpty());

        activity.findViewById(R.id.vm_restart).performClick();
        awaitState(activity, vm, ClusterServer.RUNNING, "RUNNING");
        shadowOf(activity).clickMenuItem(R.id.unregister_vm);
        confirm("注销虚拟机");
        MaterialDialog failed = HostVmsTest.awaitDialog("操作失败");
        assertEquals("当前虚拟机状态无法执行此操作", shadowOf(failed).getMessage().toString());
        assertEquals(ClusterServer.RUNNING, vm.state);
    }

    @Test
    public void unregisterAndRemoveCloseTheVmAndDropItFromItsHost() throws Exception {
        ClusterServer cluster = StandIns.adminConnected();
        cluster.addHost("gone-host", "10.0.3.2", "Xeon", "T4", 16384, 4, 5, 1);
        cluster.addVm("gone-host", "gone-a", 2, 2048, "android9", ClusterServer.STOPPED);
        cluster.addVm("gone-host", "gone-b", 2, 2048, "android9", ClusterServer.STOPPED);
        HostActivity host = Robolectric.buildActivity(HostActivity.class,
                new Intent().putExtra("host", "gone-host")).setup().get();
        View grid = host.getWindow().getDecorView();
        StandIns.runUntil(() -> Screens.visibleTexts(grid).contains("gone-b"));

        int[] menus = {R.id.unregister_vm, R.id.remove_vm};
        String[] titles = {"注销虚拟机", "删除虚拟机"};
        String[] names = {"gone-a", "gone-b"};
        for (int i = 0; i < 2; i++) {
            VMActivity activity = open(names[i]);
            StandIns.runUntil(() -> "STOPPED".equals(text(activity, R.id.vm_state)));
            shadowOf(activity).clickMenuItem(menus[i]);
            confirm(titles[i]);
            StandIns.runUntil(activity::isFinishing);
            String name = names[i];
            StandIns.runUntil(() -> !Screens.visibleTexts(grid).contains(name));
            assertNull(cluster.vm("gone-host", name));
        }
    }

    @Test
    public void connectStartsAStoppedVmAndOpensThePlayerWhereTheTransportIsOn() throws Exception {
        ClusterServer cluster = StandIns.adminConnected();
        cluster.addHost("play-host", "10.0.3.3", "Xeon", "T4", 16384, 4, 5, 1);
        cluster.addVm("play-host", "play-a", 2, 2048, "android9", ClusterServer.STOPPED);
        ClusterServer.Vm vm = cluster.vm("play-host", "play-a");
        VMActivity activity = open("play-a");

        connect(activity, R.id.ent);
        awaitState(activity, vm, ClusterServer.RUNNING, "RUNNING");
        assertEquals("ENet协议没有开启", shadowOf(HostVmsTest.awaitDialog("无法连接")).getMessage().toString());

        cluster.setPlayerPeer("127.0.0.1", 7001, -1);
        try {
            connect(activity, R.id.ent);
            Intent started = awaitPlayer(activity);
            assertEquals("play-a", started.getStringExtra("device"));
            assertEquals("127.0.0.1", started.getStringExtra("host"));
            assertEquals(7001, started.getIntExtra("port", 0));
            assertEquals(vm, cluster.vmForAccessToken(started.getStringExtra("accessToken")));
        } finally {
            cluster.setPlayerPeer(null, -1, -1);
        }
    }

    static VMActivity open(String vm) {
        VMActivity activity = Robolectric.buildActivity(VMActivity.class,
                new Intent().putExtra("host", vm.split("-")[0] + "-host").putExtra("vm", vm)).setup().get();
        StandIns.runUntil(() -> vm.equals(text(activity, R.id.vm_name)));
        return activity;
    }

    /** The PlayerActivity intent the VM screen starts (the location permission request aside). */
    static Intent awaitPlayer(VMActivity activity) {
        Intent[] started = new Intent[1];
        StandIns.runUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null
                && started[0].getComponent() != null);
        assertEquals(PlayerActivity.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    static void connect(VMActivity activity, int transport) {
        activity.findViewById(R.id.vm_start).performClick();
        MaterialDialog config = HostVmsTest.awaitDialog("远程视频配置");
        ((RadioButton) config.findViewById(transport)).setChecked(true);
        config.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void awaitState(VMActivity activity, ClusterServer.Vm vm, int state, String shown) {
        StandIns.runUntil(() -> vm.state == state && shown.equals(text(activity, R.id.vm_state)));
    }

    private static void confirm(String title) {
        HostVmsTest.awaitDialog(title).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String text(VMActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
