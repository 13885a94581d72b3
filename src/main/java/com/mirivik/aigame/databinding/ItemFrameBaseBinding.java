/*
 * Exposes the container frame of an item layout as a public final field, set once by a subclass
 * constructor from views it has already found.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class ItemFrameBaseBinding extends ViewDataBinding {
  public final FrameLayout container;

  protected ItemFrameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, FrameLayout container, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
