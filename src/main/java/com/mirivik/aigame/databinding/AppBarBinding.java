package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layout/activity_fragment_container: the title bar of the script configuration screen,
 * with its close button, title and start button.
 */
public abstract class AppBarBinding extends ViewDataBinding {
  public final ImageView ivClose;

  public final TextView tvStart;

  public final TextView tvTitle;

  protected AppBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, TextView tvStart, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
  }
}
