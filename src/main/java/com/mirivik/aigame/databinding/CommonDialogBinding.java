package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layout/dialog_delete_upload_layout: a title, a message and the cancel and confirm
 * buttons.
 */
public abstract class CommonDialogBinding extends ViewDataBinding {
  public final TextView cancelView;

  public final TextView messageView;

  public final TextView confirmView;

  public final TextView titleView;

  protected CommonDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelView, TextView messageView, TextView confirmView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelView = cancelView;
    this.messageView = messageView;
    this.confirmView = confirmView;
    this.titleView = titleView;
  }
}
