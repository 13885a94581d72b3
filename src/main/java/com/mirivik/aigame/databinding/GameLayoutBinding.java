package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layout/dialog_exist_game_layout, confirming sign-out: the question, cancel and confirm.
 */
public abstract class GameLayoutBinding extends ViewDataBinding {
  public final TextView cancel;

  public final TextView confirm;

  public final TextView title;

  protected GameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, TextView confirm, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.confirm = confirm;
    this.title = title;
  }
}
