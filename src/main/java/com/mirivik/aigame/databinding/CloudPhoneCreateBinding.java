package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Base for layout/activity_create_new_cloud, creating a cloud phone for a game: the status bar
 * spacer, the toolbar and the create-new card.
 */
public abstract class CloudPhoneCreateBinding extends ViewDataBinding {
  public final ListPlaceholderBinding content;

  public final FrameLayout spacer;

  public final Toolbar toolbar;

  protected CloudPhoneCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListPlaceholderBinding content, FrameLayout spacer, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    setContainedBinding(this.content);
    this.spacer = spacer;
    this.toolbar = toolbar;
  }
}
