package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for an input row with one EditText.
 */
public abstract class EditTextBindingBase extends ViewDataBinding {
    @NonNull
    public final EditText editText;

    protected EditTextBindingBase(Object bindingComponent, View root, int localFieldCount
        , EditText editText) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
    }
}
