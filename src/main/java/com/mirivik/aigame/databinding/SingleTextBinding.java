/*
 * Abstract binding base that receives a title TextView but keeps no reference to it, passing only
 * component, root and field count upward.
 */
package com.mirivik.aigame.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {

  protected SingleTextBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView title
        ) {
        super(bindingComponent, root, localFieldCount);
  }
}
