package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Exposes no view fields, so callers reach its image, recycler and button through the root.
 */
public abstract class ImageRecyclerButtonBinding extends ViewDataBinding {


    protected ImageRecyclerButtonBinding(Object bindingComponent, View root, int localFieldCount,
                                         ImageView imageView, RecyclerView recyclerView, Button button) {
        super(bindingComponent, root, localFieldCount);

    }
}
