/*
 * Inflation-time binding for a layout rooted in a FrameLayout that holds a list, a button and a
 * close icon. These three tagged children go to the superclass, and the root is kept here. The
 * dirty flag is read and written only under the instance lock. invalidateAll sets it and requests
 * a rebind, and executeBindings clears it without binding any values.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.R;

public class ListBinding extends RecyclerButtonBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
  private final FrameLayout rootFrame;

  private long dirtyFlags = -1;
  public ListBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root at 0 and recycler_script, button and list_close at 1 to 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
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
    private ListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows the superclass parameters: the close icon (3) first, then the RecyclerView (1)
    // and the Button (2).
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.Button) bindings[2]
        );
    this.rootFrame = (android.widget.FrameLayout) bindings[0];
    // Clears the tag that mapBindings used to find the root.
    this.rootFrame.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_script, 1);
        sViewsWithIds.put(R.id.button, 2);
        sViewsWithIds.put(R.id.list_close, 3);
    }
}
