/*
 * Adds the same empty space around every RecyclerView item, with one value for left and right and
 * one for top and bottom.
 */
package com.mirivik.aigame.module.configui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int horizontalSpacing;
    private int verticalSpacing;

    public SpacingItemDecoration(int spacing) {
        this(spacing, spacing);

    }

    public SpacingItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Both sides of each item get the full value, so adjacent items end up twice the spacing
        // apart: a spacing of 8 gives a gap of 16.
        outRect.left = outRect.right = horizontalSpacing;
        outRect.top = outRect.bottom = verticalSpacing;
    }
}
