/*
 * Abstract binding base that keeps the given title TextView in a public final field, so callers
 * reach it directly without looking it up by id.
 */
package com.mirivik.aigame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.TextView title;

  protected TitleTextBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView title
        ) {
        super(bindingComponent, root, localFieldCount);
    this.title = title;
  }
}
