/*
 * Builds the home screen binding from an inflated view: the public constructor maps the tree into
 * a 15-slot array and the private one casts each slot into the base fields. Dirty state is one
 * long guarded by the instance lock. invalidateAll sets it and cascades to both includes,
 * hasPendingBindings reads it and then asks each include, and executeBindings clears it and runs
 * both includes. No variables or observable fields are bound, so a rebind only reaches the
 * includes.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.mirivik.aigame.R;

public class ActivityHomeBinding extends ActivityHomeBaseBinding {

  /**
   * Describes which layouts are included under which parent slot, so mapBindings can wrap them as
   * child bindings.
   */
  private static final IncludedLayouts includes;
  private static final SparseIntArray viewsWithIds;
  private final FrameLayout headerFrame;
  private final FrameLayout contentFrame;
  /**
   * Starts at -1 (all bits set), but the constructor's invalidateAll replaces it before any read.
   */
  private long dirtyFlags = -1L;

  static {
    // Slots 0 and 1 hold the frames kept as headerFrame and contentFrame, slots 2 and 3 the
    // includes, and slots 4 to 14 the views listed by id below.
    includes = new IncludedLayouts(15);
    // Both includes live inside the slot 1 view: layout_not_network becomes slot 2 and
    // layout_loading becomes slot 3.
    includes.setIncludes(1,
        new String[] {
            "layout_not_network", "layout_loading"}
        ,
        new int[] {
            2, 3}
        ,
        new int[] {
            R.layout.layout_not_network, R.layout.layout_loading});
    viewsWithIds = new SparseIntArray();
    // Each put maps a view id to the array slot where mapBindings stores that view.
    viewsWithIds.put(R.id.header_frame, 4);
    viewsWithIds.put(R.id.background_image, 5);
    viewsWithIds.put(R.id.count_down_frame, 6);
    viewsWithIds.put(R.id.count_down_title, 7);
    viewsWithIds.put(R.id.count_down_title_layout, 8);
    viewsWithIds.put(R.id.card_recharge_layout, 9);
    viewsWithIds.put(R.id.count_down_tip_layout, 10);
    viewsWithIds.put(R.id.count_down_desc, 11);
    viewsWithIds.put(R.id.count_down_tip, 12);
    viewsWithIds.put(R.id.card_recharge_title, 13);
    viewsWithIds.put(R.id.card_background, 14);
  }

  public ActivityHomeBinding(DataBindingComponent bindingComponent, View root) {
    // The size 15 must cover every slot named in includes and viewsWithIds; the highest is 14.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
  }

  private ActivityHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the local field count. Each cast must match the view type in its slot, or construction
    // fails with ClassCastException.
    super(bindingComponent, root, 2
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[5]
        , (com.mirivik.aigame.databinding.LayoutLoadingBinding) bindings[3]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[4]
        , (com.mirivik.aigame.databinding.LayoutNotNetworkBinding) bindings[2]
        , (android.widget.TextView) bindings[12]
        , (androidx.cardview.widget.CardView) bindings[14]
        , (androidx.viewpager2.widget.ViewPager2) bindings[11]
        , (android.widget.LinearLayout) bindings[10]
        , (android.view.View) bindings[7]
        );
    this.headerFrame = (android.widget.FrameLayout) bindings[0];
    // Clears the tag that data binding placed on this view so mapBindings could find it.
    this.headerFrame.setTag(null);
    this.contentFrame = (android.widget.FrameLayout) bindings[1];
    this.contentFrame.setTag(null);
    // Stores this binding as the root's tag so it can be looked up from the view later.
    setRootTag(root);
    // Marks everything dirty so the first pass pushes initial state into the view tree and both
    // includes.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is bit 2, the first bit past the two local-field bits (0 and 1) given to super.
        dirtyFlags = 0x4L;
    }
    networkInclude.invalidateAll();
    loadingInclude.invalidateAll();
    // Schedules an executeBindings pass rather than running the bindings inline.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Own flags are checked under the lock first; the includes are asked only when this
        // binding is clean.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (networkInclude.hasPendingBindings()) {
        return true;
    }
    if (loadingInclude.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {

    // Stores nothing and returns true whatever the id.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Flags are cleared before the includes run, so an invalidate that arrives during their
        // pass marks this binding dirty again.
        this.dirtyFlags = 0;
    }
    executeBindingsOn(networkInclude);
    executeBindingsOn(loadingInclude);
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }
}
