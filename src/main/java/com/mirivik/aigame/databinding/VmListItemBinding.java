package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for one phone of the user: app icon and name, phone id, state and a delete button.
 */
public abstract class VmListItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView appNameText;
    @NonNull
    public final TextView instanceIdText;
    @NonNull
    public final TextView stateText;
    @NonNull
    public final Button deleteButton;

    protected VmListItemBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView iconImage
        , TextView appNameText
        , TextView instanceIdText
        , TextView stateText
        , Button deleteButton) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.appNameText = appNameText;
        this.instanceIdText = instanceIdText;
        this.stateText = stateText;
        this.deleteButton = deleteButton;
    }
}
