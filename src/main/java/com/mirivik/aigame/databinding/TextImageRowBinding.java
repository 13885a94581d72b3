package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layout/dialog_show_get_award, the voucher received: the message, the view button and
 * the close icon.
 */
public abstract class TextImageRowBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final TextView subtitleView;

  public final TextView titleView;

  protected TextImageRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView subtitleView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }
}
