/*
 * Exposes the two text views of a two-line item layout as public final fields, assigned once by a
 * subclass constructor from views it has already found.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemTwoLinesBaseBinding extends ViewDataBinding {
  public final TextView firstText;

  public final TextView secondText;

  protected ItemTwoLinesBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
  }
}
