package com.zenralix.psc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.mirivik.aigame.testing.StandIns;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.ClusterServer;
import standin.SignallingServer;

/** A VM's stream: the player logs in with the VM's token, starts the stream and sends touches. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class PlayerStreamTest {

    @Test
    public void thePlayerStreamsAndTouchesReachThePeerOverWebRtcAndEnet() throws Exception {
        ClusterServer cluster = StandIns.adminConnected();
        SignallingServer peer = StandIns.signalling();
        int enetPort = peer.serveCluster(cluster);
        cluster.setPlayerPeer("127.0.0.1", enetPort, Integer.parseInt(peer.hostPort().substring("127.0.0.1:".length())));
        cluster.addHost("stream-host", "10.0.4.1", "Xeon", "T4", 16384, 4, 5, 1);
        cluster.addVm("stream-host", "stream-rtc", 2, 2048, "android9", ClusterServer.RUNNING);
        cluster.addVm("stream-host", "stream-enet", 2, 2048, "android9", ClusterServer.RUNNING);
        try {
            int[] transports = {R.id.webrtc, R.id.ent};
            String[] names = {"stream-rtc", "stream-enet"};
            for (int i = 0; i < 2; i++) {
                String name = names[i];
                VMActivity vm = VmControlsTest.open(name);
                VmControlsTest.connect(vm, transports[i]);
                Intent intent = VmControlsTest.awaitPlayer(vm);
                PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().visible().get();
                if (transports[i] == R.id.webrtc) {
                    StandIns.runUntil(() -> peer.answer(name) != null);
                    assertTrue(peer.answer(name).contains("a=recvonly"));
                }
                View screen = player.findViewById(R.id.player);
                StandIns.runUntil(() -> {
                    long now = SystemClock.uptimeMillis();
                    screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                            screen.getWidth() / 2f, screen.getHeight() / 2f, 0));
                    return !peer.inputs(name).isEmpty();
                });
                assertFalse(player.isFinishing());
            }
        } finally {
            cluster.setPlayerPeer(null, -1, -1);
        }
    }
}
