/*
 * Abstract binding base exposing a title TextView and a LinearLayout; the constructor forwards the
 * framework arguments to ViewDataBinding and stores both views.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextLinearBinding extends ViewDataBinding {

    public final TextView titleText;
    public final LinearLayout contentLayout;

    /**
     * The title comes before the layout here, and subclasses must keep that order.
     */
    protected TextLinearBinding(Object bindingComponent, View root, int localFieldCount,
                                TextView titleText, LinearLayout contentLayout) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.contentLayout = contentLayout;
    }
}
