package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for one game in a grid: icon and name.
 */
public abstract class ImageTextBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView imageIcon;
    @NonNull
    public final TextView textName;

    protected ImageTextBinding2(Object bindingComponent, View root, int localFieldCount
        , ImageView imageIcon
        , TextView textName) {
        super(bindingComponent, root, localFieldCount);
        this.imageIcon = imageIcon;
        this.textName = textName;
    }
}
