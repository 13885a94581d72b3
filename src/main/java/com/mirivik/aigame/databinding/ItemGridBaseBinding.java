/*
 * Gives a grid item binding a public final rootLayout field. A subclass constructor sets it,
 * passing in all of the item's image, layout and text views at once.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemGridBaseBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  protected ItemGridBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView10, ImageView imageView17, ImageView imageView18, ImageView imageView19,
      ImageView imageView22, ImageView imageView27, ImageView imageView30, LinearLayout layout1,
      LinearLayout layout2, LinearLayout layout3, LinearLayout layout4, LinearLayout layout5,
      LinearLayout layout6, LinearLayout layout7, LinearLayout rootLayout,
      TextView borderedTextView4, TextView borderedTextView5, TextView borderedTextView6,
      TextView borderedTextView7, TextView borderedTextView8, TextView borderedTextView9) {
    // No included layouts are registered.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
