package com.mirivik.aigame.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding for layout/layout_script_webview, the name its including layouts use; no view of it is read.
 */
public abstract class ScriptWebviewBinding extends ViewDataBinding {

    protected ScriptWebviewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
