package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the test console: the screen view and the share button.
 */
public abstract class ButtonBarBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button btnShare;
    @NonNull
    public final View viewScreen;

    protected ButtonBarBaseBinding(Object bindingComponent, View root, int localFieldCount
        , Button btnShare
        , View viewScreen) {
        super(bindingComponent, root, localFieldCount);
        this.btnShare = btnShare;
        this.viewScreen = viewScreen;
    }
}
