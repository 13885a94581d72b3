/*
 * Abstract binding base with no fields. Its constructor takes three LinearLayout rows after the
 * usual arguments and passes the component, root and count to ViewDataBinding.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeRowBinding extends ViewDataBinding {
  protected ThreeRowBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout rowOne
        , LinearLayout rowTwo
        , LinearLayout rowThree
        ) {
    super(bindingComponent, root, localFieldCount);
  }
}
