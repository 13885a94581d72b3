/*
 * Keeps a RecyclerView row's view in a typed field, so adapters use it without casting.
 */
package com.mirivik.aigame.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T extends View> extends RecyclerView.ViewHolder {
    public T view;

    public BaseViewHolder(T itemView) {
        super(itemView);
        view = itemView;
    }
}
