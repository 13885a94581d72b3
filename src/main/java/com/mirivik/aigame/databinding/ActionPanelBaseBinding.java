package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the add-phone card and its log-in state.
 */
public abstract class ActionPanelBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button loginButton;
    @NonNull
    public final ImageView addIcon;
    @NonNull
    public final LinearLayout addLayout;
    @NonNull
    public final LinearLayout loginLayout;

    protected ActionPanelBaseBinding(Object bindingComponent, View root, int localFieldCount
        , Button loginButton
        , ImageView addIcon
        , LinearLayout addLayout
        , LinearLayout loginLayout) {
        super(bindingComponent, root, localFieldCount);
        this.loginButton = loginButton;
        this.addIcon = addIcon;
        this.addLayout = addLayout;
        this.loginLayout = loginLayout;
    }
}
