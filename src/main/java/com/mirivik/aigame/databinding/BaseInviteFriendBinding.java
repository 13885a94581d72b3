package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Base for the invite-code panel with its included share image.
 */
public abstract class BaseInviteFriendBinding extends ViewDataBinding {
    @NonNull
    public final EditText codeEdit;
    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final ImageBinding inviteShareInclude;
    @NonNull
    public final TextView shareText;
    @NonNull
    public final TextView submitText;
    @NonNull
    public final TextView inviteLinkText;
    @NonNull
    public final TextView nameText;

    protected BaseInviteFriendBinding(Object bindingComponent, View root, int localFieldCount
        , EditText codeEdit
        , RoundedImageView avatarImage
        , ImageBinding inviteShareInclude
        , TextView shareText
        , TextView submitText
        , TextView inviteLinkText
        , TextView nameText) {
        super(bindingComponent, root, localFieldCount);
        this.codeEdit = codeEdit;
        this.avatarImage = avatarImage;
        this.inviteShareInclude = inviteShareInclude;
        setContainedBinding(this.inviteShareInclude);
        this.shareText = shareText;
        this.submitText = submitText;
        this.inviteLinkText = inviteLinkText;
        this.nameText = nameText;
    }
}
