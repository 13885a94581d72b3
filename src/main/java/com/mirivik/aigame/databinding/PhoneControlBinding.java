package com.mirivik.aigame.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding for layout/phone_control_layout, the name its including layouts use; no view of it is read.
 */
public abstract class PhoneControlBinding extends ViewDataBinding {

    protected PhoneControlBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
