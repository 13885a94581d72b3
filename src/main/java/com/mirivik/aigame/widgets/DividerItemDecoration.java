package com.mirivik.aigame.widgets;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider between the rows of a vertical list, optionally above the first and below the last
 * row, starting indent pixels from the left.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final boolean first;
    private final boolean last;
    private int indent;

    public DividerItemDecoration(Drawable divider, boolean first, boolean last) {
        this.divider = divider;
        this.first = first;
        this.last = last;
    }

    public void setIndent(int indent) {
        this.indent = indent;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        int height = divider.getIntrinsicHeight();
        if (position == 0 && first) {
            outRect.top = height;
        }
        if (position < count - 1 || last) {
            outRect.bottom = height;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + indent;
        int right = parent.getWidth() - parent.getPaddingRight();
        int height = divider.getIntrinsicHeight();
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == 0 && first) {
                int bottom = child.getTop();
                divider.setBounds(left, bottom - height, right, bottom);
                divider.draw(c);
            }
            if (position < count - 1 || last) {
                int top = child.getBottom();
                divider.setBounds(left, top, right, top + height);
                divider.draw(c);
            }
        }
    }
}
