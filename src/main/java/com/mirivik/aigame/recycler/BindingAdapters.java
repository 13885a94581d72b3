package com.mirivik.aigame.recycler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

/**
 * Static binding adapters the generated bindings call to size views in pixels.
 */
public class BindingAdapters {

    @BindingAdapter("layout_height")
    public static void setLayoutHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    @BindingAdapter("layout_width")
    public static void setLayoutWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = width;
            view.setLayoutParams(params);
        }
    }

    @BindingAdapter("height")
    public static void setHeight(View view, int height) {
        setLayoutHeight(view, height);
    }

    @BindingAdapter("width")
    public static void setWidth(View view, int width) {
        setLayoutWidth(view, width);
    }

    /**
     * A square of the given side.
     */
    @BindingAdapter("dimension")
    public static void setDimension(ImageView view, int size) {
        setLayoutWidth(view, size);
        setLayoutHeight(view, size);
    }
}
