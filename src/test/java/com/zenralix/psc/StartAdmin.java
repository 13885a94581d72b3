package com.zenralix.psc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mirivik.aigame.testing.Screens;
import com.mirivik.aigame.testing.StandIns;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import standin.ClusterServer;

/**
 * The admin demo's start command (README): `mvn -q test -Dtest=StartAdmin`. It starts a private
 * RabbitMQ node and the stand-in cluster (two hosts, a few VMs), which set the psc.cluster* login
 * setting, launches com.zenralix.psc.MainActivity, picks the remembered login from the address
 * drop-down, connects, prints the hosts, opens the first one, prints its VMs and their states and
 * writes target/screenshots/psc-host.png. Surefire's plain run leaves it out: its name does not
 * end in Test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAdmin {

    @Test
    public void start() throws Exception {
        ClusterServer cluster = StandIns.cluster();
        cluster.addHost("host-1", "10.0.0.11", "Xeon E5-2680", "Tesla T4", 65536, 16, 8, 0x7);
        cluster.addHost("host-2", "10.0.0.12", "EPYC 7302", "A10", 131072, 32, 16, 0x17);
        cluster.addVm("host-1", "phone-01", 2, 2048, "android9", ClusterServer.RUNNING);
        cluster.addVm("host-1", "phone-02", 2, 2048, "android9", ClusterServer.STOPPED);
        cluster.addVm("host-1", "phone-03", 4, 4096, "android11", ClusterServer.RUNNING);
        cluster.addVm("host-2", "phone-11", 2, 2048, "android9", ClusterServer.STOPPED);

        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        AutoCompleteTextView address = login.findViewById(R.id.cluster_address);
        ClusterLoginTest.tapFirstEntry(address);
        login.findViewById(R.id.connect).performClick();
        ClusterActivity hosts = (ClusterActivity) follow(login);
        View hostScreen = hosts.getWindow().getDecorView();
        StandIns.runUntil(() -> Screens.visibleTexts(hostScreen).contains("host-2"));
        System.out.println("== " + hosts.getClass().getName() + " (" + hosts.getTitle() + ") shows:");
        for (String text : Screens.visibleTexts(hostScreen)) {
            System.out.println("   " + text);
        }

        RecyclerView grid = hosts.findViewById(R.id.server_view);
        grid.getChildAt(0).performClick();
        HostActivity host = (HostActivity) follow(hosts);
        View screen = host.getWindow().getDecorView();
        StandIns.runUntil(() -> Screens.visibleTexts(screen).contains("phone-03"));
        Screens.idle(Duration.ofSeconds(2));
        System.out.println("== " + host.getClass().getName() + " (" + host.getTitle() + ") shows:");
        RecyclerView vms = host.findViewById(R.id.vm_view);
        for (int i = 0; i < vms.getChildCount(); i++) {
            View item = vms.getChildAt(i);
            System.out.println("   " + ((TextView) item.findViewById(R.id.vm_name)).getText() + "  "
                    + ((TextView) item.findViewById(R.id.vm_state)).getText());
        }
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/psc-host.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== screenshot: " + out.getAbsolutePath());
    }

    /** The activity the given one starts, created as the system would. */
    private static Activity follow(Activity from) throws ClassNotFoundException {
        Intent[] next = new Intent[1];
        StandIns.runUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class),
                next[0]).setup().get();
    }
}
