/*
 * Abstract base for a bottom control bar binding. It exposes a BottomFloatingControlView, a
 * circular icon, a back image, three LinearLayout groups, a label and a divider as public final
 * fields. A concrete subclass fills them through the protected constructor after ViewDataBinding
 * is initialised.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.module.guide.BottomFloatingControlView;

import de.hdodenhof.circleimageview.CircleImageView;

abstract public class BottomControlBinding2 extends ViewDataBinding {
    // views
    @NonNull
    public final BottomFloatingControlView mControlView;
    @NonNull
    public final CircleImageView mAvatar;
    @NonNull
    public final ImageView mImage;
    @NonNull
    public final LinearLayout mLayoutA;
    @NonNull
    public final LinearLayout mLayoutB;
    @NonNull
    public final LinearLayout mLayoutC;
    @NonNull
    public final TextView mLabel;
    @NonNull
    public final View mDivider;

    protected BottomControlBinding2(Object bindingComponent, View root, int localFieldCount
        , ImageView backButton
        , LinearLayout controlsA
        , BottomFloatingControlView mControlView
        , LinearLayout controlsB
        , CircleImageView gameIcon
        , LinearLayout controlsC
        , TextView fps
        , TextView label
        , View divider
    ) {
        super(bindingComponent, root, localFieldCount);
        // Mapping follows parameter names, not field order: backButton becomes mImage and gameIcon
        // becomes mAvatar. controlsA, controlsB and controlsC become mLayoutA, mLayoutB and
        // mLayoutC.
        this.mImage = backButton;
        this.mLayoutA = controlsA;
        this.mControlView = mControlView;
        this.mLayoutB = controlsB;
        this.mAvatar = gameIcon;
        this.mLayoutC = controlsC;
        this.mLabel = label;
        this.mDivider = divider;
    }

}
