package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.mirivik.aigame.R;

/**
 * Binding for layout/activity_upload_list: the uploads and the installed apps, each with its count
 * and empty state.
 */
public class ActivityUploadListBindingImpl extends ActivityUploadListBinding {

  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  /** Every bit set, so the first pass runs; touched only under the instance lock. */
  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_count_view, 1);
    sViewsWithIds.put(R.id.app_list_view, 2);
    sViewsWithIds.put(R.id.back_view, 3);
    sViewsWithIds.put(R.id.edit_view, 4);
    sViewsWithIds.put(R.id.empty_app_view, 5);
    sViewsWithIds.put(R.id.empty_upload_view, 6);
    sViewsWithIds.put(R.id.load_failed_view, 7);
    sViewsWithIds.put(R.id.retry_view, 8);
    sViewsWithIds.put(R.id.title_bar, 9);
    sViewsWithIds.put(R.id.upload_count_view, 10);
    sViewsWithIds.put(R.id.upload_list_view, 11);
  }

  public ActivityUploadListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ActivityUploadListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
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
