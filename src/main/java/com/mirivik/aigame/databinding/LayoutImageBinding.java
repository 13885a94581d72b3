/*
 * Abstract base for a layout of a background LinearLayout and an ImageView. Its constructor only
 * forwards component, root and local field count to ViewDataBinding.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

abstract public class LayoutImageBinding extends ViewDataBinding {

    protected LayoutImageBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout layoutBg
        , ImageView image
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
