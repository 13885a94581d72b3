/*
 * A FrameLayout that only stores an ItemMarketBinding set from outside; getBinding returns null
 * until setBinding has been called.
 */
package com.mirivik.aigame.module.market;

import android.content.Context;
import android.widget.FrameLayout;

import com.mirivik.aigame.databinding.ItemMarketBinding;

public class MarketItemView extends FrameLayout {
    private ItemMarketBinding binding;

    public ItemMarketBinding getBinding() {
        return binding;
    }

    public void setBinding(ItemMarketBinding binding) {
        this.binding = binding;
    }

    protected MarketItemView(Context context) {
        super(context);
    }
}
