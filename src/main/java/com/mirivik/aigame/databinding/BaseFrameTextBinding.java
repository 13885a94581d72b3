package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layout/dialog_progress: the loading overlay and its text.
 */
public abstract class BaseFrameTextBinding extends ViewDataBinding {
  public final View loadingLayout;

  public final TextView loadingText;

  protected BaseFrameTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View loadingLayout, TextView loadingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.loadingText = loadingText;
  }
}
