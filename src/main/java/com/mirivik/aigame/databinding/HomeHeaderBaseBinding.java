package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Base for layout/activity_open_cloud: the start-phone screen with its preview card, the start
 * button and the restart tip.
 */
public abstract class HomeHeaderBaseBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final CardView cardPreview;

  public final LinearLayout viewStatusBar;

  public final ImageView ivScreenshot;

  public final Button btnStart;

  public final Toolbar toolbar;

  public final TextView tvRestartTip;

  protected HomeHeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FrameLayout previewFrame, CardView cardPreview, FrameLayout contentFrame,
      LinearLayout viewStatusBar, ImageView ivScreenshot, Button btnStart, Toolbar toolbar,
      TextView tvRestartTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.cardPreview = cardPreview;
    this.viewStatusBar = viewStatusBar;
    this.ivScreenshot = ivScreenshot;
    this.btnStart = btnStart;
    this.toolbar = toolbar;
    this.tvRestartTip = tvRestartTip;
  }
}
