package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a config drop-down row.
 */
public abstract class DropDownBoxBinding extends ViewDataBinding {
    @NonNull
    public final Spinner spinner;

    protected DropDownBoxBinding(Object bindingComponent, View root, int localFieldCount
        , Spinner spinner) {
        super(bindingComponent, root, localFieldCount);
        this.spinner = spinner;
    }
}
