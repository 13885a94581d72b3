package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base exposing the payment code input, its check mark and their container. Subclasses
 * supply the views found for their layout.
 */
public abstract class InputBarBinding extends ViewDataBinding {
  public final EditText etPaymentCode;
  public final ImageView ivCheck;
  public final LinearLayout container;

  protected InputBarBinding(Object bindingComponent, View root, int localFieldCount
        , EditText input
        , ImageView sendIcon
        , LinearLayout inputContainer
        ) {
    super(bindingComponent, root, localFieldCount);
    this.etPaymentCode = input;
    this.ivCheck = sendIcon;
    this.container = inputContainer;
  }
}
