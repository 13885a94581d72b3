package com.mirivik.aigame.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layout/dialog_qq_custom_service_page, the customer service help page; its callers show
 * the root only.
 */
public abstract class HelpDialogBinding extends ViewDataBinding {
  protected HelpDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
