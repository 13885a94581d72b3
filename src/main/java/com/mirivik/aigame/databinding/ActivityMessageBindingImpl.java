package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.mirivik.aigame.R;

/**
 * Binding for layout/activity_message: the two message tabs, each list with its empty state.
 */
public class ActivityMessageBindingImpl extends ActivityMessageBinding {

  private static final IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  /** Every bit set, so the first pass runs; touched only under the instance lock. */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = new IncludedLayouts(17);
    sIncludes.setIncludes(7, new String[] {"layout_no_data"}, new int[] {1},
        new int[] {R.layout.layout_no_data});
    sIncludes.setIncludes(14, new String[] {"layout_no_data"}, new int[] {2},
        new int[] {R.layout.layout_no_data});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.msg_sys_dot, 3);
    sViewsWithIds.put(R.id.rv_message_sys, 4);
    sViewsWithIds.put(R.id.rv_message_user, 5);
    sViewsWithIds.put(R.id.sys_notice, 6);
    sViewsWithIds.put(R.id.sys_notice_tv, 8);
    sViewsWithIds.put(R.id.sys_notice_v, 9);
    sViewsWithIds.put(R.id.title_bar, 10);
    sViewsWithIds.put(R.id.toast, 11);
    sViewsWithIds.put(R.id.top_bar, 12);
    sViewsWithIds.put(R.id.user_notice, 13);
    sViewsWithIds.put(R.id.user_notice_tv, 15);
    sViewsWithIds.put(R.id.user_notice_v, 16);
  }

  public ActivityMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private ActivityMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (com.mirivik.aigame.databinding.SimpleViewBinding) bindings[1]
        , (com.mirivik.aigame.databinding.SimpleViewBinding) bindings[2]
        , (android.view.View) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[9]
        , (com.mirivik.aigame.widgets.Toolbar) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.FrameLayout) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.view.View) bindings[16]
        );
    ((View) bindings[0]).setTag(null);
    ((View) bindings[7]).setTag(null);
    ((View) bindings[14]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    emptyMessageSys.invalidateAll();
    emptyMessageUser.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (emptyMessageSys.hasPendingBindings()) {
      return true;
    }
    if (emptyMessageUser.hasPendingBindings()) {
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
    executeBindingsOn(emptyMessageSys);
    executeBindingsOn(emptyMessageUser);
  }
}
