/*
 * Abstract base for a layout with no exposed views. Its constructor only forwards component, root
 * and local field count to ViewDataBinding.
 */
package com.mirivik.aigame.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class SimpleViewBinding extends ViewDataBinding {

    protected SimpleViewBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
