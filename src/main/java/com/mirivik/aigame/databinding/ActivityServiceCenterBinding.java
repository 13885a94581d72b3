package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.R;

/**
 * Binding for layout/activity_service_center, the service center: the toolbar, the phone asked
 * about, the WeChat and QQ contacts and the join-QQ button.
 */
public class ActivityServiceCenterBinding extends ViewDataBinding {

  public final Toolbar toolbar;
  public final TextView instanceText;
  public final TextView wechatText;
  public final TextView qqText;
  public final Button joinQqButton;

  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  /** Every bit set, so the first pass runs; touched only under the instance lock. */
  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.instance_text, 2);
    sViewsWithIds.put(R.id.wechat_text, 3);
    sViewsWithIds.put(R.id.qq_text, 4);
    sViewsWithIds.put(R.id.join_qq_button, 5);
  }

  public ActivityServiceCenterBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityServiceCenterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.toolbar = (Toolbar) bindings[1];
    this.instanceText = (TextView) bindings[2];
    this.wechatText = (TextView) bindings[3];
    this.qqText = (TextView) bindings[4];
    this.joinQqButton = (Button) bindings[5];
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
