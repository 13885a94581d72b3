package com.mirivik.aigame.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mirivik.aigame.base.DisableScrollViewPager;

/**
 * Base for the main screen: the pager, the bottom navigation and the free-time prompt.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final FreePromptBinding freeGetLayout;
    @NonNull
    public final BottomNavigationView navigation;
    @NonNull
    public final DisableScrollViewPager viewPager;

    protected ActivityMainBinding(Object bindingComponent, View root, int localFieldCount
        , FreePromptBinding freeGetLayout
        , BottomNavigationView navigation
        , DisableScrollViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.freeGetLayout = freeGetLayout;
        setContainedBinding(this.freeGetLayout);
        this.navigation = navigation;
        this.viewPager = viewPager;
    }
}
