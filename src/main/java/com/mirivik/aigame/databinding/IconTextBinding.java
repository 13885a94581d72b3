package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout with one icon ImageView and one label TextView, both exposed as public final
 * fields.
 */
abstract public class IconTextBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView mIcon;
    @NonNull
    public final TextView mLabel;

    protected IconTextBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView icon
        , TextView label
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mIcon = icon;
        this.mLabel = label;
    }

}
