/*
 * Abstract binding base holding three TextViews in public final fields, assigned in the
 * constructor's parameter order after ViewDataBinding is set up.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBinding extends ViewDataBinding {

    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;

    protected ThreeTextBinding(Object bindingComponent, View root, int localFieldCount,
                                TextView textOne, TextView textTwo, TextView textThree) {
        super(bindingComponent, root, localFieldCount);
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
    }
}
