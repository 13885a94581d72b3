package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/dialog_privacy_compliance, the privacy dialog SplashActivity shows on the
 * first start: the two policy links and the two answers.
 */
public class ArticleDetailBindingImpl extends ViewDataBinding {

  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.mirivik.aigame.R.id.privacy_link, 1);
    sViewsWithIds.put(com.mirivik.aigame.R.id.eula_link, 2);
    sViewsWithIds.put(com.mirivik.aigame.R.id.disagree_button, 3);
    sViewsWithIds.put(com.mirivik.aigame.R.id.agree_button, 4);
  }

  public final android.widget.TextView privacyLink;
  public final android.widget.TextView eulaLink;
  public final android.widget.Button disagreeButton;
  public final android.widget.Button agreeButton;
  /** Every bit set, so the first pass runs; touched only under the instance lock. */
  private long mDirtyFlags = -1L;

  public ArticleDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ArticleDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.privacyLink = (android.widget.TextView) bindings[1];
    this.eulaLink = (android.widget.TextView) bindings[2];
    this.disagreeButton = (android.widget.Button) bindings[3];
    this.agreeButton = (android.widget.Button) bindings[4];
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
