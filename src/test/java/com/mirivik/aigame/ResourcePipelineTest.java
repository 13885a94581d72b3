package com.mirivik.aigame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import com.mirivik.aigame.utility.ViewAnimator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The aapt2 pipeline: pinned numbers resolve in the resource table Robolectric loads. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {

    @Test
    public void pinnedLayoutInflatesAndFirstCommitClassLoadsItsResources() {
        Context context = RuntimeEnvironment.getApplication();
        // the layout number CloudDeviceItem writes, and the view number CardItemBinding maps
        View root = LayoutInflater.from(context).inflate(2131427488, null);
        assertEquals("layout/item_cloud_device_0", root.getTag());
        assertEquals("item_cloud_device", context.getResources().getResourceEntryName(2131427488));
        LinearLayout background = root.findViewById(2131230947);
        assertNotNull(background);
        assertEquals(R.id.layout_bg, background.getId());

        // ViewAnimator loads its fade animations from the compiled resources
        View target = new View(context);
        target.setVisibility(View.GONE);
        ViewAnimator.animateVisibility(context, target, View.VISIBLE);
        assertEquals(View.VISIBLE, target.getVisibility());
        assertNotNull(target.getAnimation());
    }
}
