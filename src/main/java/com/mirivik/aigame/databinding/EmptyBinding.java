/*
 * Abstract binding base for a layout with no referenced views; its constructor only forwards its
 * arguments to ViewDataBinding.
 */
package com.mirivik.aigame.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBinding extends ViewDataBinding {

    protected EmptyBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
