package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layout/dialog_show_invite_friend_activity, the invite event notice: its picture, the go
 * button and the close icon.
 */
public abstract class DialogShareRewardBinding extends ViewDataBinding {
  public final ImageView closeView;

  public final TextView goView;

  public final ImageView promptImage;

  protected DialogShareRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeView, TextView goView, ImageView promptImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeView = closeView;
    this.goView = goView;
    this.promptImage = promptImage;
  }
}
