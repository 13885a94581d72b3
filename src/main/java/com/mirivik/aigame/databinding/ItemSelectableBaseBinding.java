/*
 * Base for a selectable list item: it holds the title text view plus protected label and checked
 * state, and leaves setChecked for subclasses to implement.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemSelectableBaseBinding extends ViewDataBinding {
  protected String label;

  protected boolean checked;

  public final TextView titleText;

  protected ItemSelectableBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  public abstract void setChecked(boolean checked);
}
