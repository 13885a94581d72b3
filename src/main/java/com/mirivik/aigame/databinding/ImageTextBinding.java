package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Keeps only the root. The image and text views are not stored as fields.
 */
public abstract class ImageTextBinding extends ViewDataBinding {

    protected ImageTextBinding(Object bindingComponent, View root, int localFieldCount,
                               ImageView imageView, TextView textView) {
        super(bindingComponent, root, localFieldCount);
    }
}
