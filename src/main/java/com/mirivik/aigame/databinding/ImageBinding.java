package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout of a single ImageView, the share button, exposed as shareButton.
 */
abstract public class ImageBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView shareButton;

    protected ImageBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView icon
    ) {
        super(bindingComponent, root, localFieldCount);
        this.shareButton = icon;
    }

}
