/*
 * Holds the banner and the content layout that a subclass takes from its mapped view slots. Code
 * using the binding reaches them as public final fields fixed at construction.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ms.banner.Banner;

public abstract class BannerListBinding extends ViewDataBinding {

    public final Banner bannerView;

    public final LinearLayout contentLayout;

    protected BannerListBinding(Object bindingComponent, View view, int localFieldCount, Banner bannerView, LinearLayout contentLayout) {
        super(bindingComponent, view, localFieldCount);
        this.bannerView = bannerView;
        this.contentLayout = contentLayout;
    }
}
