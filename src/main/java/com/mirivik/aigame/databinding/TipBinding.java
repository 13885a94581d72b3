/*
 * Inflation-time binding for a layout rooted in a RelativeLayout with a back icon and a tip text
 * view. Both are passed to the superclass, and the root is kept here. As elsewhere, invalidateAll
 * sets a dirty flag under the instance lock and requests a rebind, hasPendingBindings reads it
 * under the same lock, and executeBindings clears it without touching the views.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.R;

public class TipBinding extends IconTextBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1;
  public TipBinding(DataBindingComponent bindingComponent, View root) {
    // There are 3 slots: the root at 0, the back icon at 1 and tip_content at 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }


    @Override
    protected void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    private TipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Here the superclass order matches the slot order: the ImageView from slot 1, then the
    // TextView from slot 2. A layout change to either widget type breaks these casts at
    // construction.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Clears the tag that mapBindings used to find the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.tip_content, 2);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
