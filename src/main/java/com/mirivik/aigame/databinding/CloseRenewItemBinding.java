package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the close-and-renew rows of a phone.
 */
public abstract class CloseRenewItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout renewLayout;
    @NonNull
    public final LinearLayout renewAction;
    @NonNull
    public final TextView renewText4;
    @NonNull
    public final TextView renewText2;
    @NonNull
    public final TextView renewText6;
    @NonNull
    public final TextView renewText5;
    @NonNull
    public final TextView renewText3;

    protected CloseRenewItemBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout renewLayout
        , LinearLayout renewAction
        , TextView renewText4
        , TextView renewText2
        , TextView renewText6
        , TextView renewText5
        , TextView renewText3) {
        super(bindingComponent, root, localFieldCount);
        this.renewLayout = renewLayout;
        this.renewAction = renewAction;
        this.renewText4 = renewText4;
        this.renewText2 = renewText2;
        this.renewText6 = renewText6;
        this.renewText5 = renewText5;
        this.renewText3 = renewText3;
    }
}
