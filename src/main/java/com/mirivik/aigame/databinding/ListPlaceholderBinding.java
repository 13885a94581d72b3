package com.mirivik.aigame.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding for layout/layout_create_new_item, the name its including layouts use; no view of it is read.
 */
public abstract class ListPlaceholderBinding extends ViewDataBinding {

    protected ListPlaceholderBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
