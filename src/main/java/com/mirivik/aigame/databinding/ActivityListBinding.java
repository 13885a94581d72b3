/*
 * Creates the list screen binding by mapping the inflated root into a 10-slot array and casting
 * each slot into the base fields. One dirty-flag long, guarded by the instance lock, tracks
 * pending work. invalidateAll, hasPendingBindings and executeBindings each act on that flag first
 * and then on all three includes, in the same order. The layout binds no variables, so a rebind
 * only forwards to the includes.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.mirivik.aigame.R;

public class ActivityListBinding extends ActivityListBaseBinding {

  private static final IncludedLayouts includes;
  private static final SparseIntArray viewsWithIds;
  private final FrameLayout frameRoot;
  private long dirtyFlags = -1L;

  static {
    // Slot 0 is the empty container, 1 the root layout, 2 the frame, 3 to 5 the includes, and 6 to
    // 9 the views found by id.
    includes = new IncludedLayouts(10);
    // The layout in slot 1 holds item_invite_friend_share, which is bound into slot 3.
    includes.setIncludes(1,
        new String[] {
            "item_invite_friend_share"}
        ,
        new int[] {
            3}
        ,
        new int[] {
            R.layout.item_invite_friend_share});
    // The frame in slot 2 holds two includes, placed in slots 4 and 5 in the listed order.
    includes.setIncludes(2,
        new String[] {
            "layout_no_payment_code", "layout_not_network"}
        ,
        new int[] {
            4, 5}
        ,
        new int[] {
            R.layout.layout_no_payment_code, R.layout.layout_not_network});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.toolbar_root, 6);
    viewsWithIds.put(R.id.toolbar, 7);
    viewsWithIds.put(R.id.refreshLayout, 8);
    viewsWithIds.put(R.id.list, 9);
  }

  public ActivityListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
  }

  private ActivityListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the local field count; the dirty bit set in invalidateAll sits just past it.
    super(bindingComponent, root, 3
        , (com.mirivik.aigame.databinding.ImageBinding) bindings[3]
        , (com.mirivik.aigame.databinding.PlainBinding) bindings[4]
        , (com.mirivik.aigame.databinding.LayoutNotNetworkBinding) bindings[5]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.Space) bindings[6]
        , (com.mirivik.aigame.widgets.Toolbar) bindings[7]
        );
    // rootLayout is assigned inside super, so its tag can be cleared only after that call returns.
    this.rootLayout.setTag(null);
    this.frameRoot = (android.widget.FrameLayout) bindings[2];
    this.frameRoot.setTag(null);
    this.emptyContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is bit 3, one past local-field bits 0 to 2.
        dirtyFlags = 0x8L;
    }
    layoutInvite.invalidateAll();
    layoutNodata.invalidateAll();
    layoutNotNetwork.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Returns at the first include with pending work; later includes are not queried.
    if (layoutInvite.hasPendingBindings()) {
        return true;
    }
    if (layoutNodata.hasPendingBindings()) {
        return true;
    }
    if (layoutNotNetwork.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {

    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
    executeBindingsOn(layoutInvite);
    executeBindingsOn(layoutNodata);
    executeBindingsOn(layoutNotNetwork);
  }
}
