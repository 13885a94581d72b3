package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layout/dialog_wechat_qrpay: the payment QR code and the button under it.
 */
public abstract class BaseButtonImageBinding extends ViewDataBinding {
  public final Button button;

  public final ImageView imageView;

  protected BaseButtonImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.imageView = imageView;
  }
}
