package com.mirivik.aigame.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding for layout/layout_loading, the name its including layouts use.
 */
public abstract class LayoutLoadingBinding extends ViewDataBinding {

    protected LayoutLoadingBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
