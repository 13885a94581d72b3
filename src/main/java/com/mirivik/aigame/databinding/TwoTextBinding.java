package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layouts with two text views, exposed as valueText and keyText in constructor order.
 */
public abstract class TwoTextBinding extends ViewDataBinding {

    public final TextView valueText;
    public final TextView keyText;

    protected TwoTextBinding(Object bindingComponent, View root, int localFieldCount,
                                TextView leftText, TextView rightText) {
        super(bindingComponent, root, localFieldCount);
        this.valueText = leftText;
        this.keyText = rightText;
    }
}
