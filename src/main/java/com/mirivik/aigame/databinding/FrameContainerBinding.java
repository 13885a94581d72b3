/*
 * Binding for a layout that is a single FrameLayout with no tagged children. The superclass
 * receives no views, and only the root is kept. As in the other bindings, invalidateAll sets a
 * lock-guarded dirty flag and requests a rebind, and executeBindings clears it without touching
 * the view.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameContainerBinding extends SimpleViewBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
  private final FrameLayout frameLayout;

  private long dirtyFlags = -1;
  public FrameContainerBinding(DataBindingComponent bindingComponent, View root) {
    // One slot, the root. Because sViewsWithIds is null, nothing is found by id and the root is
    // located by its tag alone.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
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
    private FrameContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only the local field count is forwarded; this superclass takes no views.
    super(bindingComponent, root, 0);
    this.frameLayout = (android.widget.FrameLayout) bindings[0];
    // Clears the tag that mapBindings used to find the root.
    this.frameLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
