/*
 * Factory helpers that build RecyclerView layout managers and item decorations. They pass their
 * arguments straight to the constructors, and the divider helpers also load the app's divider
 * drawable.
 */
package com.mirivik.aigame.recycler;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.aigame.R;
import com.mirivik.aigame.widgets.DividerItemDecoration;
import com.mirivik.aigame.widgets.GridSpacingItemDecoration;

public class RecyclerHelper {
  public static RecyclerView.LayoutManager createLinearLayoutManager(Context context,
      int orientation) {
    // The false argument keeps items in normal, non-reversed order.
    return new LinearLayoutManager(context, orientation, false);
  }

  public static RecyclerView.ItemDecoration createGridDecoration(int spanCount,
      int spacing,
      boolean includeEdge) {
    return new GridSpacingItemDecoration(spanCount, spacing, includeEdge);
  }

  public static RecyclerView.ItemDecoration createDivider(Context context, boolean first,
      boolean last) {
    // Delegates with an indent of 0.
    return createDivider(context, first, last, 0);
  }

  public static RecyclerView.ItemDecoration createDivider(Context context, boolean first,
      boolean last, int indent) {
    // The drawable is loaded from the context's resources on each call, so every decoration gets
    // its own instance.
    Drawable divider = context.getResources().getDrawable(R.drawable.divider);
    DividerItemDecoration decor =
        new DividerItemDecoration(divider, first, last);
    // The indent is applied after construction, because the constructor takes only the drawable
    // and the two flags.
    decor.setIndent(indent);
    return decor;
  }
}
