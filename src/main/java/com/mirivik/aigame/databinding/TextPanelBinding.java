/*
 * Holds the eleven views of a text panel (two row layouts, an icon and eight text views) as public
 * final fields assigned once in the constructor. Subclasses pass their mapped slots in the
 * constructor's parameter order. That order differs from the field order below, so each argument
 * has to be matched by parameter name.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPanelBinding extends ViewDataBinding {

    public final TextView actionText;

    public final LinearLayout firstRow;

    public final TextView footerText;

    public final TextView hintText;

    public final ImageView iconImage;

    public final TextView labelText;

    public final LinearLayout secondRow;

    public final TextView subtitleText;

    public final TextView titleText;

    public final TextView unitText;

    public final TextView valueText;

    protected TextPanelBinding(Object bindingComponent, View view, int localFieldCount, TextView actionText, TextView subtitleText, ImageView iconImage, LinearLayout firstRow, TextView valueText, TextView footerText, LinearLayout secondRow, TextView hintText, TextView labelText, TextView unitText, TextView titleText) {
        super(bindingComponent, view, localFieldCount);
        this.actionText = actionText;
        this.firstRow = firstRow;
        this.footerText = footerText;
        this.hintText = hintText;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.secondRow = secondRow;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.unitText = unitText;
        this.valueText = valueText;
    }
}
