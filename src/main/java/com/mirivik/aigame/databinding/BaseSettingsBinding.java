/*
 * Stores the views of a settings row as public final fields, so callers can set its images,
 * container and four text views directly. A subclass such as ItemSettingsBinding finds them in the
 * inflated view and passes them in the constructor's parameter order.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseSettingsBinding extends ViewDataBinding {
  public final ImageView firstImage;

  public final ImageView secondImage;

  public final FrameLayout container;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView valueView;

  public final TextView footerView;

  protected BaseSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImage, ImageView secondImage, FrameLayout container, TextView titleView,
      TextView subtitleView, TextView valueView, TextView footerView) {
    // There are no includes here, so construction is plain assignment.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.container = container;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.footerView = footerView;
  }
}
