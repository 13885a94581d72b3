package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layout/dialog_pay_method_layout, choosing how to pay: Alipay, WeChat and balance, the
 * balance and its warning, and close and confirm.
 */
public abstract class PayDialogBinding extends ViewDataBinding {
  public final LinearLayout aliPayOption;

  public final LinearLayout balanceOption;

  public final TextView balanceText;

  public final TextView balanceWarning;

  public final ImageView closeButton;

  public final Button confirmButton;

  public final LinearLayout wechatOption;

  protected PayDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout aliPayOption, LinearLayout balanceOption, TextView balanceText,
      TextView balanceWarning, ImageView closeButton, Button confirmButton,
      LinearLayout wechatOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aliPayOption = aliPayOption;
    this.balanceOption = balanceOption;
    this.balanceText = balanceText;
    this.balanceWarning = balanceWarning;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.wechatOption = wechatOption;
  }
}
