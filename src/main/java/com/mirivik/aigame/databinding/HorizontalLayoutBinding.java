package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a horizontal row that config controls are added to.
 */
public abstract class HorizontalLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;

    protected HorizontalLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
