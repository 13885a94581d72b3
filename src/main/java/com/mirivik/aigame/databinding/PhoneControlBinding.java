package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layout/phone_control_layout: the cloud phone's start/stop button, its screenshot and
 * the row of action buttons that fades in while the phone runs.
 */
public abstract class PhoneControlBinding extends ViewDataBinding {
  public final ImageView closeIcon;

  public final View deleteButton;

  public final View deviceButton;

  public final View multiOpenButton;

  public final View secondRow;

  public final TextView titleText;

  public final TextView valueText;

  protected PhoneControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIcon, View deleteButton, View deviceButton, View multiOpenButton,
      View secondRow, TextView titleText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.deleteButton = deleteButton;
    this.deviceButton = deviceButton;
    this.multiOpenButton = multiOpenButton;
    this.secondRow = secondRow;
    this.titleText = titleText;
    this.valueText = valueText;
  }
}
