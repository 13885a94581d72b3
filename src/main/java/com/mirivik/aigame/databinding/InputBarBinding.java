package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base exposing the input, the send icon and their container. Subclasses supply the views
 * found for their layout.
 */
public abstract class InputBarBinding extends ViewDataBinding {
  public final EditText input;
  public final ImageView sendIcon;
  public final LinearLayout inputContainer;

  protected InputBarBinding(Object bindingComponent, View root, int localFieldCount
        , EditText input
        , ImageView sendIcon
        , LinearLayout inputContainer
        ) {
    super(bindingComponent, root, localFieldCount);
    this.input = input;
    this.sendIcon = sendIcon;
    this.inputContainer = inputContainer;
  }
}
