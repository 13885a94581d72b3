package com.mirivik.aigame.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding for layout/layout_guide_login, the name its including layouts use; no view of it is read.
 */
public abstract class GuideLoginBinding extends ViewDataBinding {

    protected GuideLoginBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
