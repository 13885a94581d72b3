/*
 * Abstract binding for the profile layout that keeps its two included layout bindings, userProfile
 * and deviceStatus, in public final fields. The constructor assigns each field before passing it
 * to setContainedBinding, which registers the child under this binding so the child's rebind
 * requests go through it.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileBinding extends ViewDataBinding {
    public final ImageTextGridBinding deviceStatus;
    public final CloseRenewItemBinding userProfile;

    protected ProfileBinding(Object obj, View view, int i, CloseRenewItemBinding closeRenewItemBinding, ImageTextGridBinding imageTextGridBinding, CircleImageView circleImageView, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, LinearLayout linearLayout2, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView, TextView textView2, TextView textView3, View view2) {
        super(obj, view, i);
        this.userProfile = closeRenewItemBinding;
        setContainedBinding(this.userProfile);
        this.deviceStatus = imageTextGridBinding;
        setContainedBinding(this.deviceStatus);
    }
}
