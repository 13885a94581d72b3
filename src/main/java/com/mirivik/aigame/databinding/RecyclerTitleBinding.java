/*
 * Exposes a RecyclerView and a title TextView as public final fields set once by a subclass
 * constructor. Code holding the binding can then reach both views without looking them up.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerTitleBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final TextView titleText;

    protected RecyclerTitleBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView, TextView titleText) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }
}
