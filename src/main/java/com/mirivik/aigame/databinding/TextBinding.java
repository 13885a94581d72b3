/*
 * Abstract base that exposes a layout's message TextView as mTextView. The constructor forwards
 * component, root and local field count to ViewDataBinding before storing the view.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

abstract public class TextBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView mTextView;

    protected TextBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout root1
        , TextView title
        , TextView message
        , TextView subtitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mTextView = message;
    }

}
