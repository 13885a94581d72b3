/*
 * A FrameLayout subclass whose one setter accepts a ConsoleCoverLayout and ignores it.
 */
package com.mirivik.aigame.module.console;

import android.widget.FrameLayout;

public class ExpandView extends FrameLayout {
    public void setConsoleCoverLayout(ConsoleCoverLayout consoleCoverLayout) {
    }

    protected ExpandView() {
        super(null);
    }

}
