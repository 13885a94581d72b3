package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Base for layout/activity_recharge_layout, recharging time: the hour offers on a card, the day
 * offers, the chosen offer's name, days and price, and the buy button.
 */
public abstract class ScrollContentBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final CardView cardView;

  public final TextView detailView;

  public final TextView emptyView;

  public final TextView hintView;

  public final RecyclerView listView;

  public final RecyclerView recyclerView;

  public final NestedScrollView scrollView;

  public final TextView subtitleView;

  public final TextView titleView;

  public final Toolbar toolbar;

  protected ScrollContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CardView cardView, TextView detailView, TextView emptyView,
      TextView hintView, RecyclerView listView, RecyclerView recyclerView,
      NestedScrollView scrollView, TextView subtitleView, TextView titleView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.cardView = cardView;
    this.detailView = detailView;
    this.emptyView = emptyView;
    this.hintView = hintView;
    this.listView = listView;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }
}
