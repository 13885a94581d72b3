package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for one product row to choose: check mark, title, price or free.
 */
public abstract class SkuItemBinding2 extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvFree;

    protected SkuItemBinding2(Object bindingComponent, View root, int localFieldCount
        , LinearLayout container
        , ImageView ivCheck
        , TextView tvTitle
        , TextView tvPrice
        , TextView tvFree) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.ivCheck = ivCheck;
        this.tvTitle = tvTitle;
        this.tvPrice = tvPrice;
        this.tvFree = tvFree;
    }
}
