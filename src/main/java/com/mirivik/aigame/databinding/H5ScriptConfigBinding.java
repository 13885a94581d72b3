package com.mirivik.aigame.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Base for layout/activity_fragment_h5: the script's web configuration page in a content frame
 * that also holds the not-network view.
 */
public abstract class H5ScriptConfigBinding extends ViewDataBinding {
  public final FrameLayout mContentFrame;

  public final LayoutNotNetworkBinding mNetworkStatus;

  public final LinearLayout mRootLayout;

  public final WebView script;

  protected H5ScriptConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FrameLayout mContentFrame, ImageView view2, ImageView view3,
      ImageView view4, ImageView view5, ImageView view6, ImageView view7, LinearLayout view8,
      LayoutNotNetworkBinding mNetworkStatus, LinearLayout mRootLayout, TextView view11,
      TextView view12, Toolbar toolbar, WebView script) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mContentFrame = mContentFrame;
    this.mNetworkStatus = mNetworkStatus;
    setContainedBinding(this.mNetworkStatus);
    this.mRootLayout = mRootLayout;
    this.script = script;
  }
}
