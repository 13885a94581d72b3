package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layout/dialog_prompt_restart_layout: the restart prompt with its cancel and confirm
 * buttons.
 */
public abstract class RestartDialogBinding extends ViewDataBinding {
  public final TextView cancelView;

  public final TextView confirmView;

  protected RestartDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelView, TextView confirmView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelView = cancelView;
    this.confirmView = confirmView;
  }
}
