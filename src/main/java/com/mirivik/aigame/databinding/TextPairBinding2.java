/*
 * Abstract base that exposes a title TextView and a message TextView as public final fields. It
 * also holds a nullable VMMessage variable for subclasses to bind.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.module.message.VMMessage;

abstract public class TextPairBinding2 extends ViewDataBinding {
    // views
    @NonNull
    public final TextView mTitleView;
    @NonNull
    public final TextView mSubtitleView;
    // variables
    @Nullable
    protected VMMessage mMessage;

    protected TextPairBinding2(Object bindingComponent, View root, int localFieldCount
        , TextView title
        , TextView message
    ) {
        super(bindingComponent, root, localFieldCount);
        // title goes to mTitleView and message to mSubtitleView.
        this.mTitleView = title;
        this.mSubtitleView = message;
    }

}
