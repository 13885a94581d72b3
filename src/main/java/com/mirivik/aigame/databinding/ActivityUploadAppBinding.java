package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.mirivik.aigame.R;

/**
 * Binding for layout/activity_upload_app: the installed apps and the APK files to upload, each
 * list under a header that folds it, and the upload button. The upload-list entry is
 * upload_list_ll.
 */
public class ActivityUploadAppBinding extends RecyclerPanelBinding {

  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  /** Every bit set, so the first pass runs; touched only under the instance lock. */
  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.button, 1);
    sViewsWithIds.put(R.id.image_one, 2);
    sViewsWithIds.put(R.id.image_two, 3);
    sViewsWithIds.put(R.id.image_three, 4);
    sViewsWithIds.put(R.id.layout_three, 5);
    sViewsWithIds.put(R.id.relative_zero, 6);
    sViewsWithIds.put(R.id.layout_one, 7);
    sViewsWithIds.put(R.id.layout_two, 8);
    sViewsWithIds.put(R.id.recycler_one, 9);
    sViewsWithIds.put(R.id.recycler_two, 10);
    sViewsWithIds.put(R.id.space, 11);
    sViewsWithIds.put(R.id.text_one, 12);
    sViewsWithIds.put(R.id.text_two, 13);
    sViewsWithIds.put(R.id.text_three, 14);
    sViewsWithIds.put(R.id.text_five, 15);
    sViewsWithIds.put(R.id.text_four, 16);
    sViewsWithIds.put(R.id.upload_list_ll, 17);
    sViewsWithIds.put(R.id.view_one, 18);
    sViewsWithIds.put(R.id.view_two, 19);
  }

  public ActivityUploadAppBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private ActivityUploadAppBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (android.widget.Space) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.FrameLayout) bindings[17]
        , (android.view.View) bindings[18]
        , (android.view.View) bindings[19]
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
