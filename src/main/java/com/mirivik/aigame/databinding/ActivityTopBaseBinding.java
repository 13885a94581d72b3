/*
 * Keeps references to a top screen's toolbar, two side images, a RecyclerView and a content frame,
 * which a subclass constructor supplies already resolved. No included layouts are involved, so
 * nothing is registered as contained.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityTopBaseBinding extends ViewDataBinding {
  public final ImageView leftImage;

  public final ImageView rightImage;

  public final RecyclerView listView;

  public final FrameLayout contentFrame;

  public final Toolbar toolbar;

  protected ActivityTopBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView leftImage, ImageView rightImage, RecyclerView listView,
      FrameLayout contentFrame, Toolbar toolbar) {
    // The base constructor receives the local field count that the subclass reports for change
    // tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.listView = listView;
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
  }
}
