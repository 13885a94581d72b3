package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for one script row of the script list: its check box and running status.
 */
public abstract class ItemLoginBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView statusText;

    protected ItemLoginBinding(Object bindingComponent, View root, int localFieldCount
        , CheckBox checkBox
        , TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.statusText = statusText;
    }
}
