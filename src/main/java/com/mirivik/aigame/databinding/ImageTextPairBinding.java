package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layout/app_item_had_install_layout, one app installed on the cloud phone: its icon,
 * name and date, the uninstall button shown in edit mode and the divider shown otherwise.
 */
public abstract class ImageTextPairBinding extends ViewDataBinding {
  public final ImageView badgeView;

  public final TextView descriptionView;

  public final View dividerView;

  public final ImageView iconView;

  public final TextView titleView;

  protected ImageTextPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView badgeView, TextView descriptionView, View dividerView, ImageView iconView,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeView = badgeView;
    this.descriptionView = descriptionView;
    this.dividerView = dividerView;
    this.iconView = iconView;
    this.titleView = titleView;
  }
}
