/*
 * Abstract binding for a label and value row: the constructor stores the row container and both
 * TextViews in public final fields, with the first TextView argument becoming labelText and the
 * second valueText.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class InfoRowBinding extends ViewDataBinding {
    public final TextView labelText;
    public final LinearLayout rootRow;
    public final TextView valueText;

    protected InfoRowBinding(Object obj, View view, int i, LinearLayout linearLayout, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.rootRow = linearLayout;
        this.labelText = textView;
        this.valueText = textView2;
    }
}
