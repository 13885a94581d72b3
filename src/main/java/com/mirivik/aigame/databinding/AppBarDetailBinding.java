/*
 * Holds typed references to the views of a detail screen's app bar: an AppBarLayout with a
 * Toolbar, two text views, a button, four linear layouts and three image views. The class is
 * abstract. A subclass finds these views in the inflated layout and passes them to the protected
 * constructor. The constructor forwards the binding component, root view and observable-field
 * count to ViewDataBinding, then keeps each view in a public final field that callers read
 * directly.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarDetailBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final TextView textOne;
    public final TextView textTwo;
    public final Button button;
    public final LinearLayout layoutOne;
    public final Toolbar toolbar;
    public final LinearLayout layoutTwo;
    public final LinearLayout layoutThree;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final LinearLayout layoutFour;
    public final ImageView imageThree;

    protected AppBarDetailBinding(Object bindingComponent, View root, int localFieldCount,
                                  AppBarLayout appBar, TextView textOne, TextView textTwo,
                                  LinearLayout layoutZero, Button button, LinearLayout layoutOne,
                                  Toolbar toolbar, LinearLayout layoutTwo, LinearLayout layoutThree,
                                  ImageView imageOne, ImageView imageTwo, LinearLayout layoutFour,
                                  ImageView imageThree) {
        // Java requires ViewDataBinding to be set up before any field is assigned. After this
        // constructor the view fields are fixed for the life of the binding.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.button = button;
        this.layoutOne = layoutOne;
        this.toolbar = toolbar;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.layoutFour = layoutFour;
        this.imageThree = imageThree;
    }
}
