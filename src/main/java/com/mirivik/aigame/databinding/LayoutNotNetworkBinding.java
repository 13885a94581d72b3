package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layout/layout_not_network: the no-network notice with its retry button.
 */
public abstract class LayoutNotNetworkBinding extends ViewDataBinding {
  public final TextView retryButton;

  protected LayoutNotNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView retryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retryButton = retryButton;
  }
}
