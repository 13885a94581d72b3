/*
 * Holds the views of a list screen (a toolbar, a refreshable RecyclerView, an empty-state
 * container and a spacer) along with three included-layout bindings. A subclass finds them in the
 * inflated tree and hands them to this constructor, which keeps them as public final fields. Each
 * include is registered as a contained binding so it rebinds under this one.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.aigame.widgets.Toolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityListBaseBinding extends ViewDataBinding {
  public final ImageBinding layoutInvite;

  public final PlainBinding layoutNodata;

  public final LayoutNotNetworkBinding layoutNotNetwork;

  public final LinearLayout rootLayout;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public final LinearLayout emptyContainer;

  public final Space spacer;

  public final Toolbar toolbar;

  protected ActivityListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageBinding layoutInvite, PlainBinding layoutNodata,
      LayoutNotNetworkBinding layoutNotNetwork, LinearLayout rootLayout, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, LinearLayout emptyContainer, Space spacer,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutInvite = layoutInvite;
    // Each of the three includes is registered right after its field is set.
    setContainedBinding(this.layoutInvite);
    this.layoutNodata = layoutNodata;
    setContainedBinding(this.layoutNodata);
    this.layoutNotNetwork = layoutNotNetwork;
    setContainedBinding(this.layoutNotNetwork);
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyContainer = emptyContainer;
    this.spacer = spacer;
    this.toolbar = toolbar;
  }
}
