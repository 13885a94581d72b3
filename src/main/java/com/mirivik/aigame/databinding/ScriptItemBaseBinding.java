package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.mirivik.aigame.module.script.TagsView;

/**
 * Base for one script row: icon, author avatar, update time, tags and the create button.
 */
public abstract class ScriptItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView mScriptIcon;
    @NonNull
    public final ImageView mAuthorAvatar;
    @NonNull
    public final TextView mHotValue;
    @NonNull
    public final TagsView mAppTagsCafe;
    @NonNull
    public final Button mCreateButton;

    protected ScriptItemBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView mScriptIcon
        , ImageView mAuthorAvatar
        , TextView mHotValue
        , TagsView mAppTagsCafe
        , Button mCreateButton) {
        super(bindingComponent, root, localFieldCount);
        this.mScriptIcon = mScriptIcon;
        this.mAuthorAvatar = mAuthorAvatar;
        this.mHotValue = mHotValue;
        this.mAppTagsCafe = mAppTagsCafe;
        this.mCreateButton = mCreateButton;
    }
}
