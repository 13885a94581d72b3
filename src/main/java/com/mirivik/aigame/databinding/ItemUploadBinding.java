package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layout/app_item_loading_item: one app being uploaded, with its icon, name, size, status
 * and progress, and the edit-mode delete button.
 */
public abstract class ItemUploadBinding extends ViewDataBinding {
  public final ImageView actionView;

  public final ImageView deleteView;

  public final ImageView iconView;

  public final ProgressBar activeProgressBar;

  public final ProgressBar progressBar;

  public final TextView nameView;

  public final TextView sizeView;

  public final TextView statusView;

  public final View editMaskView;

  protected ItemUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionView, ImageView deleteView, ImageView iconView, ProgressBar activeProgressBar,
      ProgressBar progressBar, TextView nameView, TextView sizeView, TextView statusView,
      View editMaskView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionView = actionView;
    this.deleteView = deleteView;
    this.iconView = iconView;
    this.activeProgressBar = activeProgressBar;
    this.progressBar = progressBar;
    this.nameView = nameView;
    this.sizeView = sizeView;
    this.statusView = statusView;
    this.editMaskView = editMaskView;
  }
}
