/*
 * Holds a RecyclerView row view together with the data binding made for it, so binders can reach
 * the row's views through getBinding.
 */
package com.mirivik.aigame.adapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("unused")
public class BindingViewHolder<VDB extends ViewDataBinding> extends RecyclerView.ViewHolder {
    private VDB binding;

    public BindingViewHolder(View itemView, VDB binding) {
        super(itemView);
        this.binding = binding;
    }

    public VDB getBinding() {
        return binding;
    }
}
