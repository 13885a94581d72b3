/*
 * Keeps a title, a caption and a value TextView as public final fields. The constructor takes them
 * in title, caption, value order, which differs from the field order.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleTextsBinding extends ViewDataBinding {

    public final TextView captionText;

    public final TextView titleText;

    public final TextView valueText;

    protected TitleTextsBinding(Object bindingComponent, View view, int localFieldCount, TextView titleText, TextView captionText, TextView valueText) {
        super(bindingComponent, view, localFieldCount);
        this.captionText = captionText;
        this.titleText = titleText;
        this.valueText = valueText;
    }
}
