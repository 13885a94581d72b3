package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for a titled list; CloudSelectDialog lists its apps in recyclerView.
 */
public abstract class CloudSelectDialogBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvDialogTitle;

    protected CloudSelectDialogBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , TextView tvDialogTitle) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.tvDialogTitle = tvDialogTitle;
    }
}
