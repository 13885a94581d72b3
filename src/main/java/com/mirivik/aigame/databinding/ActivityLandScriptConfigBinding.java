package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layout/activity_fragment_container_land, the landscape script configuration: the
 * phone's back, home, recents and control keys, and the title bar with close, more and start.
 */
public abstract class ActivityLandScriptConfigBinding extends ViewDataBinding {
  public final ImageView ivBack;

  public final ImageView ivClose;

  public final ImageView ivControl;

  public final ImageView ivHome;

  public final ImageView ivMore;

  public final ImageView ivRecents;

  public final TextView tvStart;

  public final TextView tvTitle;

  protected ActivityLandScriptConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivClose, ImageView ivControl, ImageView ivHome, ImageView ivMore,
      ImageView ivRecents, TextView tvStart, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivControl = ivControl;
    this.ivHome = ivHome;
    this.ivMore = ivMore;
    this.ivRecents = ivRecents;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
  }
}
