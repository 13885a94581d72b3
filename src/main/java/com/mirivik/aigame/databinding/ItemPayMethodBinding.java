package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.module.cloudphone.model.PayMethodBean;

/**
 * Base for layout/dialog_payment_item: one payment method row, bound to its PayMethodBean.
 */
public abstract class ItemPayMethodBinding extends ViewDataBinding {
  public final TextView payMethodText;

  protected PayMethodBean mPayMethod;

  protected ItemPayMethodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView payMethodText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.payMethodText = payMethodText;
  }
}
