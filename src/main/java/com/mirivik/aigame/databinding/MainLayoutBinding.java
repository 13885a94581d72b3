/*
 * Abstract base for the main screen binding. The constructor stores typed views and two included
 * layout bindings, resourcePanel and cardContainer, in public final fields. It registers each
 * included binding as a child of this one, so a child's rebind request runs through this binding
 * and a subclass can drive both children from its own passes.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class MainLayoutBinding extends ViewDataBinding {
    public final Button actionButton;
    public final AppBarLayout appBar;
    public final CardView cardView;
    public final EarningsReportBinding resourcePanel;
    public final TextView footerText;
    public final PhoneControlBinding cardContainer;
    public final ImageView logoImage;
    public final ImageView closeIcon;
    public final Toolbar toolbar;
    public final View divider;
    public final TextView titleText;
    public final TextView statusText;

    /**
     * Arguments do not follow the field order, so a subclass must match this parameter sequence;
     * for example, the first ImageView becomes logoImage and the second closeIcon, and the two
     * included bindings arrive seventh and tenth.
     */
    protected MainLayoutBinding(Object obj, View view, int i, ImageView imageView, AppBarLayout appBarLayout, FrameLayout frameLayout, CardView cardView, View view2, TextView textView, EarningsReportBinding earningsReportBinding, FrameLayout frameLayout2, TextView textView2, PhoneControlBinding phoneControlBinding, LinearLayout linearLayout, TextView textView3, ImageView imageView2, Button button, Toolbar toolbar) {
        super(obj, view, i);
        this.logoImage = imageView;
        this.appBar = appBarLayout;
        this.cardView = cardView;
        this.divider = view2;
        this.titleText = textView;
        this.resourcePanel = earningsReportBinding;
        // The field is assigned before registering because the call reads this.resourcePanel.
        setContainedBinding(this.resourcePanel);
        this.statusText = textView2;
        this.cardContainer = phoneControlBinding;
        setContainedBinding(this.cardContainer);
        this.footerText = textView3;
        this.closeIcon = imageView2;
        this.actionButton = button;
        this.toolbar = toolbar;
    }
}
