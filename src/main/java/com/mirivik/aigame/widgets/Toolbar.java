package com.mirivik.aigame.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;

/**
 * The title bar of the app's own screens: a toolbar with a title and a back arrow that leaves the
 * screen it sits on.
 */
public class Toolbar extends androidx.appcompat.widget.Toolbar {

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNavigationIcon(com.mirivik.aigame.R.drawable.abc_ic_ab_back_material);
        setNavigationOnClickListener(v -> {
            Context c = getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (c instanceof Activity) {
                ((Activity) c).onBackPressed();
            }
        });
    }

    public void setTbTitle(String title) {
        setTitle(title);
    }
}
