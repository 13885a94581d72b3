package com.mirivik.aigame.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding for layout/layout_2hours_free_prompt, the name its including layouts use; no view of it is read.
 */
public abstract class FreePromptBinding extends ViewDataBinding {

    protected FreePromptBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
