package com.mirivik.aigame.module.script;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of script tags. Each tag is a label on a horizontal gradient drawn from the colour stops
 * given for it at the same position.
 */
public class TagsView extends LinearLayout {

    public TagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces the shown tags. A tag without colour stops at its position gets no background.
     */
    public void setTags(List<String> tags, List<int[]> colors) {
        removeAllViews();
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tags.size(); i++) {
            TextView tag = new TextView(getContext());
            tag.setText(tags.get(i));
            tag.setPadding(pad, 0, pad, 0);
            if (colors != null && i < colors.size()) {
                tag.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors.get(i)));
            }
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.rightMargin = pad;
            addView(tag, params);
        }
    }
}
