/*
 * Abstract base for a card layout binding. The protected constructor hands component, root and
 * local field count to ViewDataBinding, then stores the given views in public final fields that
 * callers use directly.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

abstract public class AvatarCardBinding extends ViewDataBinding {
    // views
    @NonNull
    public final LinearLayout mContainer;
    @NonNull
    public final RoundedImageView mAvatar;
    @NonNull
    public final ImageView mImage;
    @NonNull
    public final TextView mNameView;
    @NonNull
    public final TextView mDetailView;

    protected AvatarCardBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout container
        , ImageView avatarBg
        , RoundedImageView avatar
        , LinearLayout cardView
        , TextView name
        , TextView detail
    ) {
        super(bindingComponent, root, localFieldCount);
        // Parameters map to fields by name, not by position: avatarBg becomes mImage, name becomes
        // mNameView and detail becomes mDetailView.
        this.mContainer = container;
        this.mImage = avatarBg;
        this.mAvatar = avatar;
        this.mNameView = name;
        this.mDetailView = detail;
    }

}
