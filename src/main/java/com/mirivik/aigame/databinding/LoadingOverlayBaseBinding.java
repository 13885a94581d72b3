package com.mirivik.aigame.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding for layout/layout_get_script_status_failed, the name its including layouts use; no view of it is read.
 */
public abstract class LoadingOverlayBaseBinding extends ViewDataBinding {

    protected LoadingOverlayBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
