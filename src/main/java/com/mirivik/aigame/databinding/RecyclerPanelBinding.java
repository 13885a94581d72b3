/*
 * Abstract binding base for a panel with two RecyclerViews, a button, three images, text views, a
 * Space and a FrameLayout. A subclass locates the views and calls the protected constructor. That
 * constructor forwards the binding component, root and observable-field count to ViewDataBinding,
 * then keeps the views listed as fields in public final fields for direct use by callers.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerPanelBinding extends ViewDataBinding {

    public final Button button;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final LinearLayout layoutOne;
    public final LinearLayout layoutTwo;
    public final RecyclerView recyclerOne;
    public final RecyclerView recyclerTwo;
    public final android.widget.Space space;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final FrameLayout frame;

    /**
     * Parameter order is the contract with subclasses and differs from field order: textFive comes
     * before textFour, for instance. TextViews and LinearLayouts sit next to others of the same
     * type, so a swapped pair compiles but binds the wrong view.
     */
    protected RecyclerPanelBinding(Object bindingComponent, View root, int localFieldCount,
                                   Button button, ImageView imageOne, ImageView imageTwo,
                                   ImageView imageThree, LinearLayout layoutThree,
                                   RelativeLayout relativeZero, LinearLayout layoutOne,
                                   LinearLayout layoutTwo, RecyclerView recyclerOne,
                                   RecyclerView recyclerTwo, Space space, TextView textOne,
                                   TextView textTwo, TextView textThree, TextView textFive,
                                   TextView textFour, FrameLayout frame, View viewOne, View viewTwo) {
        // Must run before any field is assigned. Each field is then set once.
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.recyclerOne = recyclerOne;
        this.recyclerTwo = recyclerTwo;
        this.space = space;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.frame = frame;
    }
}
