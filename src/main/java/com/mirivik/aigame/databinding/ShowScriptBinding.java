package com.mirivik.aigame.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding for layout/layout_show_script, the name its including layouts use; no view of it is read.
 */
public abstract class ShowScriptBinding extends ViewDataBinding {

    protected ShowScriptBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
