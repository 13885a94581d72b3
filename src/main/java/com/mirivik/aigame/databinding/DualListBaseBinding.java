package com.mirivik.aigame.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the tab list and the config list of a script's settings.
 */
public abstract class DualListBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView tabRecyclerView;
    @NonNull
    public final RecyclerView configRecyclerView;

    protected DualListBaseBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView tabRecyclerView
        , RecyclerView configRecyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.tabRecyclerView = tabRecyclerView;
        this.configRecyclerView = configRecyclerView;
    }
}
