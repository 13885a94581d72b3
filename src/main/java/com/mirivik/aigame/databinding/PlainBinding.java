/*
 * Abstract binding base with no view fields; it only forwards the component, root and local field
 * count to ViewDataBinding.
 */
package com.mirivik.aigame.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBinding extends ViewDataBinding {
  protected PlainBinding(Object bindingComponent, View root, int localFieldCount
        ) {
    super(bindingComponent, root, localFieldCount);
  }
}
