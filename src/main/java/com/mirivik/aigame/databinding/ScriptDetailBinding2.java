package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Base for layout/activity_script_detail: a collapsing header with the script images over the list
 * of its scripts.
 */
public abstract class ScriptDetailBinding2 extends ViewDataBinding {
  public final AppBarLayout mAppBar;

  public final ImageView mImageView;

  public final ImageView mRoundImageView;

  public final RecyclerView recyclerScript;

  public final CoordinatorLayout mRootLayout;

  public final Toolbar mToolbar;

  protected ScriptDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout mAppBar, ImageView mImageView, ImageView mRoundImageView,
      RecyclerView recyclerScript, CoordinatorLayout mRootLayout, Toolbar mToolbar,
      CollapsingToolbarLayout collapsingToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mAppBar = mAppBar;
    this.mImageView = mImageView;
    this.mRoundImageView = mRoundImageView;
    this.recyclerScript = recyclerScript;
    this.mRootLayout = mRootLayout;
    this.mToolbar = mToolbar;
  }
}
