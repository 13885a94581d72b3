package com.mirivik.aigame.widgets;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pads a horizontal list so that its first and last items can rest in the middle.
 */
public class CenterItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != 0 && position != state.getItemCount() - 1) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int width = params != null && params.width > 0 ? params.width : view.getMeasuredWidth();
        int edge = Math.max(0, (parent.getWidth() - width) / 2);
        if (position == 0) {
            outRect.left = edge;
        }
        if (position == state.getItemCount() - 1) {
            outRect.right = edge;
        }
    }
}
