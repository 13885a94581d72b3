/*
 * Holds the views of a pull-to-refresh list fragment as public final fields: a header text, a
 * RecyclerView, a footer, an empty-state text and the SwipeRefreshLayout. A subclass constructor
 * sets them once, after finding them in the inflated tree.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentRefreshBaseBinding extends ViewDataBinding {
  public final TextView headerText;

  public final RecyclerView recyclerView;

  public final LinearLayout footer;

  public final TextView emptyText;

  public final SwipeRefreshLayout swipeRefresh;

  protected FragmentRefreshBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText, RecyclerView recyclerView, LinearLayout footer, TextView emptyText,
      SwipeRefreshLayout swipeRefresh) {
    // Nothing is included, so no contained bindings are registered.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.recyclerView = recyclerView;
    this.footer = footer;
    this.emptyText = emptyText;
    this.swipeRefresh = swipeRefresh;
  }
}
