/*
 * Abstract base that exposes four TextViews of a layout as public final fields. The protected
 * constructor fills them after initialising ViewDataBinding.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

abstract public class FourTextBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView mFirstText;
    @NonNull
    public final TextView mFourthText;
    @NonNull
    public final TextView mSecondText;
    @NonNull
    public final TextView mThirdText;

    protected FourTextBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout root1
        , TextView message
        , TextView money
        , TextView title
        , TextView tvTime
    ) {
        super(bindingComponent, root, localFieldCount);
        // Fields are filled by parameter name, not position: message is first, title second,
        // tvTime third and money fourth.
        this.mFirstText = message;
        this.mFourthText = money;
        this.mSecondText = title;
        this.mThirdText = tvTime;
    }

}
