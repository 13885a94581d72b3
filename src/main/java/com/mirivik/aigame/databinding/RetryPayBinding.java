package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layout/activity_recharge_try, a payment not yet confirmed: the title bar, the back icon
 * and the button that queries the order again.
 */
public abstract class RetryPayBinding extends ViewDataBinding {
  public final Button btnConfirm;

  public final ImageView ivBack;

  public final IconTextBinding toolbar;

  protected RetryPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, ImageView ivBack, IconTextBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    setContainedBinding(this.toolbar);
  }
}
