package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a config check box row.
 */
public abstract class CheckBoxBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;

    protected CheckBoxBinding(Object bindingComponent, View root, int localFieldCount
        , CheckBox checkBox) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
    }
}
