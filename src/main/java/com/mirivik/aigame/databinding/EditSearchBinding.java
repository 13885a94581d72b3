/*
 * Abstract binding base for a search box layout with an EditText, an ImageView and three
 * TextViews. The protected constructor stores each view in a public final field after passing the
 * binding component, root and observable-field count to ViewDataBinding.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EditSearchBinding extends ViewDataBinding {

    public final EditText editText;
    public final ImageView imageView;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;


    /**
     * Subclasses must pass the views in this order. The three TextViews share a type, so a swapped
     * pair still compiles but binds the wrong view.
     */
    protected EditSearchBinding(Object bindingComponent, View root, int localFieldCount,
                                EditText editText, ImageView imageView, TextView textOne,
                                TextView textTwo, TextView textThree) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
        this.imageView = imageView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
    }
}
