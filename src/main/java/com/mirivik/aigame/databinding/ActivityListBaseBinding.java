package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.aigame.widgets.Toolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Base for the list activity binding: three included bindings plus the list, the refresh container
 * and the toolbar.
 */
public abstract class ActivityListBaseBinding extends ViewDataBinding {
  public final ImageBinding inviteShareInclude;

  public final PlainBinding noPaymentInclude;

  public final LayoutNotNetworkBinding notNetworkInclude;

  public final LinearLayout rootLayout;

  public final RecyclerView list;

  public final SmartRefreshLayout refreshLayout;

  public final LinearLayout emptyContainer;

  public final Space spacer;

  public final Toolbar toolbar;

  protected ActivityListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageBinding inviteShareInclude, PlainBinding noPaymentInclude,
      LayoutNotNetworkBinding notNetworkInclude, LinearLayout rootLayout, RecyclerView list,
      SmartRefreshLayout refreshLayout, LinearLayout emptyContainer, Space spacer,
      Toolbar toolbar) {
    // Subclasses cast their slot array in exactly this parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.inviteShareInclude = inviteShareInclude;
    // Each include is registered with this parent right after its field is set, so lifecycle owner
    // and rebinds reach all three.
    setContainedBinding(this.inviteShareInclude);
    this.noPaymentInclude = noPaymentInclude;
    setContainedBinding(this.noPaymentInclude);
    this.notNetworkInclude = notNetworkInclude;
    setContainedBinding(this.notNetworkInclude);
    this.rootLayout = rootLayout;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.emptyContainer = emptyContainer;
    this.spacer = spacer;
    this.toolbar = toolbar;
  }
}
