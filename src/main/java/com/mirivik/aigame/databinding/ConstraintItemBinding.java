/*
 * Inflation-time binding for a layout rooted in a ConstraintLayout with one tagged child. The
 * child is cast to an ImageView and passed to the superclass, and the root is kept here. The dirty
 * flag is shared under the instance lock. invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings only clears it.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.R;

public class ConstraintItemBinding extends ImageBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;
  public ConstraintItemBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots: the root at 0 and shareButton at 1, as the static block maps it.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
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
    private ConstraintItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // If the shareButton view in the layout stops being an ImageView, this cast throws
    // ClassCastException during construction.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag that mapBindings used to locate the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shareButton, 1);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
