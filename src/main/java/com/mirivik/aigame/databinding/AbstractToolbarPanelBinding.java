package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layout/activity_pay_success: the title bar and the paid order's details.
 */
public abstract class AbstractToolbarPanelBinding extends ViewDataBinding {
  public final Button btnConfirm;

  public final IconTextBinding toolbar;

  public final TextView tvCreateTime;

  public final TextView tvInstanceId;

  public final TextView tvOrderId;

  public final TextView tvPayCount;

  public final TextView tvPayMethod;

  public final TextView tvPayTime;

  public final TextView tvTitle;

  protected AbstractToolbarPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, IconTextBinding toolbar, TextView tvCreateTime, TextView tvInstanceId,
      TextView tvOrderId, TextView tvPayCount, TextView tvPayMethod, TextView tvPayTime,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.toolbar = toolbar;
    setContainedBinding(this.toolbar);
    this.tvCreateTime = tvCreateTime;
    this.tvInstanceId = tvInstanceId;
    this.tvOrderId = tvOrderId;
    this.tvPayCount = tvPayCount;
    this.tvPayMethod = tvPayMethod;
    this.tvPayTime = tvPayTime;
    this.tvTitle = tvTitle;
  }
}
