/*
 * Abstract binding for a status card: the constructor stores the CardView and four TextViews in
 * public final fields. Arguments run title, subtitle, card, value, footer, so a subclass must pass
 * the CardView third.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class StatusCardBinding extends ViewDataBinding {
    public final CardView card;
    public final TextView footerText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView valueText;

    protected StatusCardBinding(Object obj, View view, int i, TextView textView, TextView textView2, CardView cardView, TextView textView3, TextView textView4) {
        super(obj, view, i);
        this.titleText = textView;
        this.subtitleText = textView2;
        this.card = cardView;
        this.valueText = textView3;
        this.footerText = textView4;
    }
}
