/*
 * Lays a plain View over the status-bar area. The first setVisible or setBackground call creates
 * the view at full width, with the height DeviceUtils.getTopInset returns, and adds it to the
 * window's decor view. Later calls reuse that same view, and both setters return this so calls can
 * be chained.
 */
package com.mirivik.aigame.base;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mirivik.aigame.utility.DeviceUtils;

public class StatusBarCover {
    private Activity activity;
    private View cover;

    public StatusBarCover(Activity activity) {
        this.activity = activity;
    }

    public StatusBarCover setVisible(boolean visible) {
        View bar = ensureCover(activity);
        // GONE rather than INVISIBLE, so a hidden cover takes no space.
        int visibility = visible ? View.VISIBLE : View.GONE;
        bar.setVisibility(visibility);
        return this;
    }

    public StatusBarCover setBackground(Drawable drawable) {
        View view = ensureCover(activity);
        view.setBackground(drawable);
        return this;
    }

    private View ensureCover(Activity activity) {
        if (cover == null) {
            cover = new View(activity);
            int height = DeviceUtils.getTopInset(activity);
            cover.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            try {
                // The decor view is cast to FrameLayout. If the cast or addView throws, the
                // exception is printed and the cover is still kept and returned, so later setters
                // change a view that was never attached.
                FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
                decorView.addView(cover);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cover;
    }
}
