package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for one recharge product: title, prices, description and the selected mark.
 */
public abstract class SkuItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout containerView;
    @NonNull
    public final LinearLayout backgroundView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView dailyPriceView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final ImageView selectedIcon;

    protected SkuItemBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout containerView
        , LinearLayout backgroundView
        , TextView titleView
        , TextView priceView
        , TextView dailyPriceView
        , TextView descriptionView
        , ImageView selectedIcon) {
        super(bindingComponent, root, localFieldCount);
        this.containerView = containerView;
        this.backgroundView = backgroundView;
        this.titleView = titleView;
        this.priceView = priceView;
        this.dailyPriceView = dailyPriceView;
        this.descriptionView = descriptionView;
        this.selectedIcon = selectedIcon;
    }
}
