package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for layout/earnings_report_layout: the app's logo over the list of its earnings, with a
 * row that opens more.
 */
public abstract class EarningsReportBinding extends ViewDataBinding {
  public final ImageView logoImage;

  public final RecyclerView recyclerView;

  public final View secondRow;

  protected EarningsReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoImage, RecyclerView recyclerView, View secondRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.recyclerView = recyclerView;
    this.secondRow = secondRow;
  }
}
