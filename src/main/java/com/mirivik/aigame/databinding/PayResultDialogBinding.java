package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layout/dialog_pay_result, asking after a payment: two answers side by side.
 */
public abstract class PayResultDialogBinding extends ViewDataBinding {
  public final TextView subtitleView;

  public final TextView titleView;

  protected PayResultDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView subtitleView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }
}
