package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a title bar layout: the back icon and the title, both exposed as public final fields.
 */
abstract public class IconTextBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView title;

    protected IconTextBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView icon
        , TextView label
    ) {
        super(bindingComponent, root, localFieldCount);
        this.back = icon;
        this.title = label;
    }

}
