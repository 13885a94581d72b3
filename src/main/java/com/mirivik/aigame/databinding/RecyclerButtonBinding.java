/*
 * Abstract base that exposes an icon, a RecyclerView and a Button of a layout as public final
 * fields. The protected constructor forwards component, root and local field count to
 * ViewDataBinding, then stores each view in its matching field.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

abstract public class RecyclerButtonBinding extends ViewDataBinding {
    // views
    @NonNull
    public final Button mButton;
    @NonNull
    public final ImageView mIcon;
    @NonNull
    public final RecyclerView mRecycler;

    protected RecyclerButtonBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView icon
        , RecyclerView recycler
        , Button button
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mIcon = icon;
        this.mRecycler = recycler;
        this.mButton = button;
    }

}
