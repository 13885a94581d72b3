/*
 * Binds an invite-friend fragment layout by mapping its root into an 8-slot array and passing the
 * typed views to the base class. Its one included layout becomes a child binding that every state
 * method forwards to. invalidateAll marks both dirty, hasPendingBindings checks this binding and
 * then the include, and executeBindings clears the flag and runs the include. No variables are
 * bound.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.mirivik.aigame.R;

public class FragmentInviteFriendBinding extends BaseInviteFriendBinding {

  private static final IncludedLayouts includes;
  private static final SparseIntArray viewsWithIds;
  private final LinearLayout root;
  private long dirtyFlags = -1L;

  static {
    // Slot 0 is the root layout, slot 1 the include, and slots 2 to 7 the views found by id.
    includes = new IncludedLayouts(8);
    // item_invite_friend_share sits inside the root (slot 0) and is bound into slot 1.
    includes.setIncludes(0,
        new String[] {
            "item_invite_friend_share"}
        ,
        new int[] {
            1}
        ,
        new int[] {
            R.layout.item_invite_friend_share});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.boot_select_guide_step, 2);
    viewsWithIds.put(R.id.iv_avatar, 3);
    viewsWithIds.put(R.id.selected_start_position_button, 4);
    viewsWithIds.put(R.id.margin_invite_friend_bottom, 5);
    viewsWithIds.put(R.id.share, 6);
    viewsWithIds.put(R.id.text_invite_link, 7);
  }

  public FragmentInviteFriendBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
  }

  private FragmentInviteFriendBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 1 is the local field count. Slots are passed in the base constructor's parameter order
    // rather than in numeric order.
    super(bindingComponent, root, 1
        , (android.widget.EditText) bindings[5]
        , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
        , (com.mirivik.aigame.databinding.ImageBinding) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        );
    this.root = (android.widget.LinearLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is bit 1, the bit just past local-field bit 0.
        dirtyFlags = 0x2L;
    }
    // inviteShareInclude comes from the base class; invalidating it here keeps the include's first
    // bind in step with this one.
    inviteShareInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (inviteShareInclude.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {

    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
    executeBindingsOn(inviteShareInclude);
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
