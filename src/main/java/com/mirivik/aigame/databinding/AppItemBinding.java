package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for one app offered for a new phone: picture, shadow picture, name and description.
 */
public abstract class AppItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView picImage;
    @NonNull
    public final ImageView shadowImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView descriptionText;

    protected AppItemBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView picImage
        , ImageView shadowImage
        , TextView nameText
        , TextView descriptionText) {
        super(bindingComponent, root, localFieldCount);
        this.picImage = picImage;
        this.shadowImage = shadowImage;
        this.nameText = nameText;
        this.descriptionText = descriptionText;
    }
}
