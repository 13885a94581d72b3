package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * Contract for one banner page: createView builds the page's view, then bindView fills it with the
 * item for a position.
 */
public interface BannerViewHolder<T> {
    /**
     * create your item layout
     */
    View createView(Context context);

    /**
     * Binds the data at the given position to the item view.
     */
    void bindView(Context context, int position, T data);
}
