package com.mirivik.aigame.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for layout/activity_message_layout: the toolbar and the list of recent messages.
 */
public abstract class ActivityVmMessageBinding extends ViewDataBinding {
  public final RecyclerView rvMessages;

  public final Toolbar toolbar;

  protected ActivityVmMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvMessages, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMessages = rvMessages;
    this.toolbar = toolbar;
  }
}
