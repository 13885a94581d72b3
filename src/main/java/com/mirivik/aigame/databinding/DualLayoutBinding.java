/*
 * Keeps a left and a right LinearLayout as public final fields that a subclass constructor
 * supplies once from its mapped views.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class DualLayoutBinding extends ViewDataBinding {

    public final LinearLayout leftLayout;

    public final LinearLayout rightLayout;

    protected DualLayoutBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout leftLayout, LinearLayout rightLayout) {
        super(bindingComponent, view, localFieldCount);
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }
}
