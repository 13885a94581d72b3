package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Base for the market list: notNetworkLayout is the loading state shown while the list loads, loadingLayout the error state with its retry button.
 */
public abstract class RefreshListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final LayoutLoadingBinding notNetworkLayout;
    @NonNull
    public final LayoutNotNetworkBinding loadingLayout;

    protected RefreshListBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout contentContainer
        , SwipeRefreshLayout refreshLayout
        , RecyclerView listView
        , LayoutLoadingBinding notNetworkLayout
        , LayoutNotNetworkBinding loadingLayout) {
        super(bindingComponent, root, localFieldCount);
        this.contentContainer = contentContainer;
        this.refreshLayout = refreshLayout;
        this.listView = listView;
        this.notNetworkLayout = notNetworkLayout;
        setContainedBinding(this.notNetworkLayout);
        this.loadingLayout = loadingLayout;
        setContainedBinding(this.loadingLayout);
    }
}
