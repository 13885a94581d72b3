package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for one message: title, body and its action area.
 */
public abstract class ItemNotificationBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView body;
    @NonNull
    public final LinearLayout opBg;
    @NonNull
    public final ImageView buyIcon;
    @NonNull
    public final TextView buyTv;

    protected ItemNotificationBinding(Object bindingComponent, View root, int localFieldCount
        , TextView title
        , TextView body
        , LinearLayout opBg
        , ImageView buyIcon
        , TextView buyTv) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.body = body;
        this.opBg = opBg;
        this.buyIcon = buyIcon;
        this.buyTv = buyTv;
    }
}
