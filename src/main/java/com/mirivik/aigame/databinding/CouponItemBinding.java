package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for one exchange code: title, code, validity and a copy button.
 */
public abstract class CouponItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvCode;
    @NonNull
    public final TextView tvExpire;
    @NonNull
    public final Button copyButton;

    protected CouponItemBinding(Object bindingComponent, View root, int localFieldCount
        , TextView tvTitle
        , TextView tvCode
        , TextView tvExpire
        , Button copyButton) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.tvCode = tvCode;
        this.tvExpire = tvExpire;
        this.copyButton = copyButton;
    }
}
