/*
 * Abstract binding base holding an AppBarLayout, a RecyclerView and a Toolbar in public final
 * fields. The constructor forwards the framework arguments to ViewDataBinding and then stores the
 * views.
 */
package com.mirivik.aigame.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarRecyclerBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final RecyclerView recycler;
    public final Toolbar toolbar;

    /**
     * The recycler comes between the app bar and the toolbar, and subclasses must pass the views
     * in this order.
     */
    protected ToolbarRecyclerBinding(Object bindingComponent, View root, int localFieldCount,
                                     AppBarLayout appBar, RecyclerView recycler, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }
}
