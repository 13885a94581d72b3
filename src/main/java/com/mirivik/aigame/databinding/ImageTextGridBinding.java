package com.mirivik.aigame.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding for layout/item_layout_static, the name its including layouts use; no view of it is read.
 */
public abstract class ImageTextGridBinding extends ViewDataBinding {

    protected ImageTextGridBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
