/*
 * Inflation-time binding for a layout rooted in a LinearLayout that holds a pager and a navigation
 * layout. The navigation layout and the pager are passed to the superclass, and the root is kept
 * here. invalidateAll sets a lock-guarded dirty flag and requests a rebind. executeBindings clears
 * the flag and binds no values.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.R;

public class PagerBinding extends ViewPagerBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;
  public PagerBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root at 0, pager_content at 1 and pager_navigation at 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
    private PagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The navigation layout from slot 2 comes first in the superclass parameters. The pager in
    // slot 1 must inflate as a DisableScrollViewPager, or this cast throws ClassCastException.
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[2]
        , (com.mirivik.aigame.base.DisableScrollViewPager) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that mapBindings used to find the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager_navigation, 2);
        sViewsWithIds.put(R.id.pager_content, 1);
    }
}
