/*
 * Abstract base that exposes a root LinearLayout and a DisableScrollViewPager as public final
 * fields. The protected constructor sets them after ViewDataBinding is initialised with component,
 * root and local field count.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.base.DisableScrollViewPager;

abstract public class ViewPagerBinding extends ViewDataBinding {
    // views
    @NonNull
    public final LinearLayout mRoot;
    @NonNull
    public final DisableScrollViewPager mPager;

    protected ViewPagerBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout root1
        , DisableScrollViewPager pager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mRoot = root1;
        this.mPager = pager;
    }

}
