package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for layout/layout_create_new_item, the card that offers a new cloud phone for a game: the
 * card, the game's name and the add button.
 */
public abstract class ListPlaceholderBinding extends ViewDataBinding {
  public final View addButton;

  public final CardView cardView;

  public final TextView gameName;

  protected ListPlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View addButton, CardView cardView, TextView gameName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.cardView = cardView;
    this.gameName = gameName;
  }
}
