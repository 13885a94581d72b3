/*
 * Keeps the progress bar, spacer and WebView of a web page fragment as public final fields,
 * assigned once by a subclass constructor that has already found them in the inflated layout.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentWebBaseBinding extends ViewDataBinding {
  public final ProgressBar progressBar;

  public final Space spacer;

  public final WebView webView;

  protected FragmentWebBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, Space spacer, FrameLayout frame, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.spacer = spacer;
    this.webView = webView;
  }
}
