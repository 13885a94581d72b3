package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the Me tab: the user header and the rows that open updates, decoding, coupons and about.
 */
public abstract class FragmentMeBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout me;
    @NonNull
    public final ImageView userIcon;
    @NonNull
    public final TextView userName;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final LinearLayout llUpdate;
    @NonNull
    public final View viewPoint;
    @NonNull
    public final LinearLayout llHWdecoder;
    @NonNull
    public final LinearLayout llCoupons;
    @NonNull
    public final LinearLayout llAboutus;
    @NonNull
    public final TextView exitLogin;

    protected FragmentMeBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout me
        , ImageView userIcon
        , TextView userName
        , TextView tvLogin
        , LinearLayout llUpdate
        , View viewPoint
        , LinearLayout llHWdecoder
        , LinearLayout llCoupons
        , LinearLayout llAboutus
        , TextView exitLogin) {
        super(bindingComponent, root, localFieldCount);
        this.me = me;
        this.userIcon = userIcon;
        this.userName = userName;
        this.tvLogin = tvLogin;
        this.llUpdate = llUpdate;
        this.viewPoint = viewPoint;
        this.llHWdecoder = llHWdecoder;
        this.llCoupons = llCoupons;
        this.llAboutus = llAboutus;
        this.exitLogin = exitLogin;
    }
}
