package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layout/dialog_update_layout, a new version: its title and notes, the update button and
 * the later button, hidden for a forced update.
 */
public abstract class ItemStatsBinding extends ViewDataBinding {
  public final TextView countView;

  public final TextView nameView;

  public final TextView priceView;

  public final TextView ratingView;

  protected ItemStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countView, TextView nameView, TextView priceView, TextView ratingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countView = countView;
    this.nameView = nameView;
    this.priceView = priceView;
    this.ratingView = ratingView;
  }
}
