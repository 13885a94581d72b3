/*
 * Abstract binding base that stores the FrameLayout it is given as a public field. Its constructor
 * also takes a progress bar and a web view, and forwards the component, root and count to
 * ViewDataBinding.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class WebBinding extends ViewDataBinding {
  public final FrameLayout frameLayout;

  protected WebBinding(Object bindingComponent, View root, int localFieldCount
        , ProgressBar progress
        , FrameLayout frameLayout
        , WebView webView
        ) {
    super(bindingComponent, root, localFieldCount);
    this.frameLayout = frameLayout;
  }
}
