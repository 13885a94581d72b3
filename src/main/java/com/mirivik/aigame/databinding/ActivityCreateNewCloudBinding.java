package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.mirivik.aigame.R;

/**
 * Binding for layout/activity_create_new_cloud: the toolbar over the create-new card.
 */
public class ActivityCreateNewCloudBinding extends CloudPhoneCreateBinding {

  private static final IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  /** Every bit set, so the first pass runs; touched only under the instance lock. */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = new IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[] {"layout_create_new_item"}, new int[] {1},
        new int[] {R.layout.layout_create_new_item});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.spacer, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
  }

  public ActivityCreateNewCloudBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityCreateNewCloudBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.mirivik.aigame.databinding.ListPlaceholderBinding) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (androidx.appcompat.widget.Toolbar) bindings[3]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    content.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (content.hasPendingBindings()) {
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(content);
  }
}
