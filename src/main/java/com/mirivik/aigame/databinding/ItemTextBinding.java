/*
 * Binds a layout whose root is itself the only TextView. mapBindings fills a one-slot array with
 * that root, and the constructor passes it to the base as textView. A dirty flag under the
 * instance lock is the only state, and nothing is bound.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemTextBinding extends ItemTextBaseBinding {

  private static final IncludedLayouts includes = null;
  /**
   * Null because the only view is the root, which lands in slot 0 without an id lookup.
   */
  private static final SparseIntArray viewsWithIds = null;
  private long dirtyFlags = -1L;

  public ItemTextBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
  }

  private ItemTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[0]
        );
    // textView is assigned in super, so its tag can be cleared only after that call.
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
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
  protected void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
