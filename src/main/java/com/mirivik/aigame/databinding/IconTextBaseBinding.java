package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for two icon and text pairs.
 */
public abstract class IconTextBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView settingsIcon1;
    @NonNull
    public final ImageView settingsIcon2;
    @NonNull
    public final TextView settingsText1;
    @NonNull
    public final TextView settingsText2;

    protected IconTextBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView settingsIcon1
        , ImageView settingsIcon2
        , TextView settingsText1
        , TextView settingsText2) {
        super(bindingComponent, root, localFieldCount);
        this.settingsIcon1 = settingsIcon1;
        this.settingsIcon2 = settingsIcon2;
        this.settingsText1 = settingsText1;
        this.settingsText2 = settingsText2;
    }
}
