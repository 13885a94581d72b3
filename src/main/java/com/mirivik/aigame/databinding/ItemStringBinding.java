package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a one-line title row.
 */
public abstract class ItemStringBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    protected ItemStringBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }
}
