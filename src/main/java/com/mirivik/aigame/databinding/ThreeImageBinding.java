/*
 * Abstract binding base that takes three ImageViews but stores none of them, forwarding just the
 * component, root view and local field count to ViewDataBinding.
 */
package com.mirivik.aigame.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeImageBinding extends ViewDataBinding {

  protected ThreeImageBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView image1
        , android.widget.ImageView image2
        , android.widget.ImageView image3
        ) {
        super(bindingComponent, root, localFieldCount);
  }
}
