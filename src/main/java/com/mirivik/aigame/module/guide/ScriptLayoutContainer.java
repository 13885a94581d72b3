package com.mirivik.aigame.module.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The console's container for the script panel, laid over the player view.
 */
public class ScriptLayoutContainer extends FrameLayout {

    public ScriptLayoutContainer(Context context) {
        super(context);
    }

    public ScriptLayoutContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
