/*
 * Abstract binding that the constructor fills with four ImageViews and two LinearLayout rows in
 * public final fields. A subclass passes the icons as top, bottom, left, right, then buttonRow
 * before panelRow, matching the parameter order rather than the field order.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarIconsBinding extends ViewDataBinding {
    public final LinearLayout buttonRow;
    public final ImageView iconBottom;
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final ImageView iconTop;
    public final LinearLayout panelRow;

    protected ToolbarIconsBinding(Object obj, View view, int i, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, LinearLayout linearLayout, LinearLayout linearLayout2) {
        super(obj, view, i);
        this.iconTop = imageView;
        this.iconBottom = imageView2;
        this.iconLeft = imageView3;
        this.iconRight = imageView4;
        this.buttonRow = linearLayout;
        this.panelRow = linearLayout2;
    }
}
