package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layout/dialog_system_maintenace: the maintenance notice with its title and content.
 */
public abstract class DialogMaintenanceBinding extends ViewDataBinding {
  public final TextView contentView;

  public final TextView titleView;

  protected DialogMaintenanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, TextView contentView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.titleView = titleView;
  }
}
