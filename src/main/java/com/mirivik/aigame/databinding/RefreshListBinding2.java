/*
 * Abstract base for a pull-to-refresh list layout. It exposes a RecyclerView, a
 * FloatingActionButton, a container LinearLayout, a SwipeRefreshLayout and two included child
 * bindings as public final fields.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

abstract public class RefreshListBinding2 extends ViewDataBinding {
    // views
    @NonNull
    public final RecyclerView mRecycler;
    @NonNull
    public final FloatingActionButton mFab;
    @NonNull
    public final ListPlaceholderBinding mPlaceholder;
    @NonNull
    public final LinearLayout mContainer;
    @NonNull
    public final LayoutNotNetworkBinding mNetworkStatus;
    @NonNull
    public final SwipeRefreshLayout mRefresh;

    protected RefreshListBinding2(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recycler
        , ListPlaceholderBinding view
        , FloatingActionButton fab
        , LinearLayout root1
        , LayoutNotNetworkBinding _notNetworkStatus
        , SwipeRefreshLayout refresh
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mRecycler = recycler;
        this.mPlaceholder = view;
        // Each included binding is registered as contained, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.mPlaceholder);
        this.mFab = fab;
        // root1 is stored as mContainer.
        this.mContainer = root1;
        this.mNetworkStatus = _notNetworkStatus;
        // The network status binding is registered the same way.
        setContainedBinding(this.mNetworkStatus);
        this.mRefresh = refresh;
    }

}
