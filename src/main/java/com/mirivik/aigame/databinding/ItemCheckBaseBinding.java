/*
 * Exposes the check box and two text views of a checkable list item as public final fields,
 * assigned once by a subclass from views it has already found.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemCheckBaseBinding extends ViewDataBinding {
  public final CheckBox checkBox;

  public final TextView labelText;

  public final TextView detailText;

  protected ItemCheckBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, LinearLayout labelLayout, TextView labelText, TextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.labelText = labelText;
    this.detailText = detailText;
  }
}
