package com.zenralix.psc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mirivik.aigame.testing.Screens;
import com.mirivik.aigame.testing.StandIns;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.ClusterServer;

/** The cluster's host grid shows its hosts, follows hosts coming and going, and opens a host. */
@RunWith(RobolectricTestRunner.class)
public class ClusterHostsTest {

    @Test
    public void hostGridFollowsTheClusterAndATapOpensTheHost() throws Exception {
        ClusterServer cluster = StandIns.adminConnected();
        cluster.addHost("grid-a", "10.0.1.1", "x86", "gpu", 8192, 4, 2, 1);
        ClusterActivity activity = Robolectric.buildActivity(ClusterActivity.class,
                new Intent().putExtra("cluster", "127.0.0.1")).setup().get();
        View screen = activity.getWindow().getDecorView();
        StandIns.runUntil(() -> Screens.visibleTexts(screen).contains("grid-a"));
        cluster.addHost("grid-b", "10.0.1.2", "x86", "gpu", 8192, 4, 2, 1);
        StandIns.runUntil(() -> Screens.visibleTexts(screen).contains("grid-b"));
        cluster.removeHost("grid-a");
        StandIns.runUntil(() -> !Screens.visibleTexts(screen).contains("grid-a"));

        RecyclerView grid = activity.findViewById(R.id.server_view);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (((TextView) item.findViewById(R.id.server_name)).getText().toString().equals("grid-b")) {
                item.performClick();
            }
        }
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HostActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("grid-b", started.getStringExtra("host"));
    }
}
