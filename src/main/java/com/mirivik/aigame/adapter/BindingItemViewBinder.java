/*
 * Adapts the multitype ItemViewBinder to data-binding layouts. onCreateViewHolder inflates the
 * subclass's layout, binds it with DataBindingUtil and wraps the view and its binding in a
 * BindingViewHolder. onBindViewHolder passes each item through bindItem, which sets the item as
 * the layout variable named by getVariableId. Subclasses supply only the two ids.
 */
package com.mirivik.aigame.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.drakeet.multitype.ItemViewBinder;

@SuppressWarnings("unused")
public abstract class BindingItemViewBinder<T, VDB extends ViewDataBinding> extends ItemViewBinder<T, BindingViewHolder<VDB>> {

    @NonNull
    @Override
    protected BindingViewHolder<VDB> onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        @LayoutRes int layoutId = getLayoutId();
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = inflater.inflate(layoutId, parent, false);
        ViewDataBinding binding = DataBindingUtil.bind(view);
        // The cast is unchecked, so getLayoutId must name a layout whose generated binding class
        // is VDB.
        return new BindingViewHolder<VDB>(view, (VDB) binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BindingViewHolder<VDB> holder, @NonNull T item) {
        bindItem(holder, item);
    }

    /**
     * Binds the item as the layout's variable; subclasses call this first, then fill their views.
     */
    protected void bindItem(@NonNull BindingViewHolder<VDB> holder, @NonNull T item) {
        VDB binding = holder.getBinding();
        binding.setVariable(getVariableId(), item);
        // Applies the new variable now rather than on the next frame, so a recycled row does not
        // briefly show its previous item.
        binding.executePendingBindings();
    }

    protected abstract int getLayoutId();

    protected abstract int getVariableId();
}
