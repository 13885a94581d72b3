package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layout/toolbar, a title bar: the back button, the title and a right-hand icon.
 */
public abstract class IconTextBindingBase extends ViewDataBinding {
  public final ImageView backButton;

  public final LinearLayout mRootLayout;

  public final TextView titleText;

  protected IconTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, ImageView rightImage, LinearLayout mRootLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.mRootLayout = mRootLayout;
    this.titleText = titleText;
  }
}
