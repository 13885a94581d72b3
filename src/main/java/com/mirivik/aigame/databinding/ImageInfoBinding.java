package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.mirivik.aigame.R;

/**
 * Binding for layout/app_item_had_install_layout: one installed app row.
 */
public class ImageInfoBinding extends ImageTextPairBinding {

  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  /** Every bit set, so the first pass runs; touched only under the instance lock. */
  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.badge_view, 1);
    sViewsWithIds.put(R.id.description_view, 2);
    sViewsWithIds.put(R.id.divider_view, 3);
    sViewsWithIds.put(R.id.icon_view, 4);
    sViewsWithIds.put(R.id.title_view, 5);
  }

  public ImageInfoBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ImageInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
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
  }
}
