package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layout/app_item_layout, one app that can be uploaded: its icon, name and size, and the
 * check mark when it is chosen.
 */
public abstract class AppItemBinding3 extends ViewDataBinding {
  public final ImageView checkMark;

  public final ImageView iconImage;

  public final TextView sizeText;

  public final TextView titleText;

  protected AppItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkMark, ImageView iconImage, TextView sizeText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkMark = checkMark;
    this.iconImage = iconImage;
    this.sizeText = sizeText;
    this.titleText = titleText;
  }
}
