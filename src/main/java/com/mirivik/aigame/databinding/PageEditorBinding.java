package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.widgets.Toolbar;

/**
 * Base for layout/activity_login, sign-in by phone: phone and code inputs, the code and login
 * buttons, the agreement check and text, and the QQ and WeChat buttons.
 */
public abstract class PageEditorBinding extends ViewDataBinding {
  public final ImageView actionButton;

  public final FrameLayout bottomSpacer;

  public final TextView closeButton;

  public final LinearLayout footerContainer;

  public final LinearLayout formContainer;

  public final TextView hintView;

  public final TextView labelView;

  public final TextView moreButton;

  public final EditText nameInput;

  public final TextView statusView;

  public final TextView titleView;

  public final Toolbar toolbar;

  public final View topSpacer;

  public final EditText valueInput;

  protected PageEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionButton, FrameLayout bottomSpacer, TextView closeButton,
      LinearLayout footerContainer, LinearLayout formContainer, TextView hintView,
      TextView labelView, TextView moreButton, EditText nameInput, TextView statusView,
      TextView titleView, Toolbar toolbar, View topSpacer, EditText valueInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.bottomSpacer = bottomSpacer;
    this.closeButton = closeButton;
    this.footerContainer = footerContainer;
    this.formContainer = formContainer;
    this.hintView = hintView;
    this.labelView = labelView;
    this.moreButton = moreButton;
    this.nameInput = nameInput;
    this.statusView = statusView;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.topSpacer = topSpacer;
    this.valueInput = valueInput;
  }
}
