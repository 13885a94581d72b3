package com.mirivik.aigame.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for layout/activity_select_game: the toolbar and the grid of games to choose from.
 */
public abstract class GameSelectBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  protected GameSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
