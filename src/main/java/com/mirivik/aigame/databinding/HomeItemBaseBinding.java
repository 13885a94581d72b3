package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the card of one home page: the cover image, the info area and the container its shield layout is added to.
 */
public abstract class HomeItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout cardLayout;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final FrameLayout shieldContainer;
    @NonNull
    public final LinearLayout infoLayout;
    @Nullable
    protected com.mirivik.aigame.module.cloudphone.bean.VMObject mItem;

    protected HomeItemBaseBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout cardLayout
        , ImageView coverImage
        , FrameLayout shieldContainer
        , LinearLayout infoLayout) {
        super(bindingComponent, root, localFieldCount);
        this.cardLayout = cardLayout;
        this.coverImage = coverImage;
        this.shieldContainer = shieldContainer;
        this.infoLayout = infoLayout;
    }
}
