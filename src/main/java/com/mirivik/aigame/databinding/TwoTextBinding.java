package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layouts with two text views, exposed as leftText and rightText in constructor order.
 */
public abstract class TwoTextBinding extends ViewDataBinding {

    public final TextView leftText;
    public final TextView rightText;

    protected TwoTextBinding(Object bindingComponent, View root, int localFieldCount,
                                TextView leftText, TextView rightText) {
        super(bindingComponent, root, localFieldCount);
        this.leftText = leftText;
        this.rightText = rightText;
    }
}
