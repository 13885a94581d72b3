/*
 * Abstract holder for the console screen's views: a subclass passes five views to the constructor,
 * which stores them in public final fields for callers to use directly.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenralix.pscplayer.PSCPlayerView;
import com.mirivik.aigame.module.console.ConsoleCoverLayout;
import com.mirivik.aigame.module.guide.ScriptLayoutContainer;

public abstract class ConsoleViewBinding extends ViewDataBinding {
    public final ConsoleCoverLayout coverLayout;
    public final FrameLayout container;
    public final PSCPlayerView playerView;
    public final ScriptLayoutContainer scriptContainer;
    public final TextView titleText;

    /**
     * Arguments arrive as cover, title, container, script container and player, which is not the
     * field declaration order, so a subclass must pass them in this sequence.
     */
    protected ConsoleViewBinding(Object obj, View view, int i, ConsoleCoverLayout consoleCoverLayout, TextView textView, FrameLayout frameLayout, ScriptLayoutContainer scriptLayoutContainer, PSCPlayerView pSCPlayerView) {
        super(obj, view, i);
        this.coverLayout = consoleCoverLayout;
        this.titleText = textView;
        this.container = frameLayout;
        this.scriptContainer = scriptLayoutContainer;
        this.playerView = pSCPlayerView;
    }
}
