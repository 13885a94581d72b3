package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.widgets.Toolbar;

/**
 * Base for layout/activity_decoder_layout, the decoder choice: a hardware and a software row, each
 * with its check mark.
 */
public abstract class ActivityHwDecoderBinding extends ViewDataBinding {
  public final LinearLayout appBar;

  public final ImageView ivHardware;

  public final ImageView ivSoftware;

  public final LinearLayout layoutHardware;

  public final LinearLayout layoutSoftware;

  public final Toolbar toolbar;

  protected ActivityHwDecoderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout appBar, ImageView ivHardware, ImageView ivSoftware, LinearLayout layoutHardware,
      LinearLayout layoutSoftware, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.ivHardware = ivHardware;
    this.ivSoftware = ivSoftware;
    this.layoutHardware = layoutHardware;
    this.layoutSoftware = layoutSoftware;
    this.toolbar = toolbar;
  }
}
