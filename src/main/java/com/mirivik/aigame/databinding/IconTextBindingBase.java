package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a title bar with a back icon, a title and a right icon.
 */
public abstract class IconTextBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final LinearLayout mRootLayout;
    @NonNull
    public final TextView tvTitle;

    protected IconTextBindingBase(Object bindingComponent, View root, int localFieldCount
        , ImageView backImage
        , ImageView rightImage
        , LinearLayout mRootLayout
        , TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.rightImage = rightImage;
        this.mRootLayout = mRootLayout;
        this.tvTitle = tvTitle;
    }
}
