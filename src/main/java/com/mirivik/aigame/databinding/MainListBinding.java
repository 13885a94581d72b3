/*
 * Binding for a page with an outer FrameLayout and an inner FrameLayout that hosts two included
 * layouts. Each included layout has its own child binding. This binding runs, checks and
 * invalidates the two child bindings together with its own lock-guarded dirty flag. The list,
 * refresh layout, container and floating button are passed to the superclass along with the two
 * child bindings.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.R;

public class MainListBinding extends RefreshListBinding2  {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
  static {
    // Eight slots. setIncludes(1, ...) places both included layouts inside the view at slot 1.
    // Their bindings fill slots 2 and 3, paired by position with the layout names and resource
    // ids.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(
        1
        , new String[] {"layout_not_network", "layout_create_new_item"}
        , new int[] {2, 3}
        , new int[] {R.layout.layout_not_network,
                R.layout.layout_create_new_item});
    sViewsWithIds = new SparseIntArray();
    // These ids take slots 4 to 7. The map is keyed by id, so the order of the put calls does not
    // matter.
    sViewsWithIds.put(R.id.container, 4);
    sViewsWithIds.put(R.id.refresh, 5);
    sViewsWithIds.put(R.id.list_new_button, 7);
    sViewsWithIds.put(R.id.list_new, 6);
  }
  private final FrameLayout topFrame;
  private final FrameLayout bottomFrame;

  private long dirtyFlags = -1;
  public MainListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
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
    // After its own flags are cleared, the pending bindings of both included layouts are run, so a
    // rebind of this page refreshes them too.
    executeBindingsOn(mNetworkStatus);
        executeBindingsOn(mPlaceholder);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked first, then each included binding. A pending change
        // in either child keeps this binding pending.
        if (mNetworkStatus.hasPendingBindings()) {
            return true;
        }
        if (mPlaceholder.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        // Invalidation cascades into both included bindings before this binding requests its own
        // rebind.
        mNetworkStatus.invalidateAll();
        mPlaceholder.invalidateAll();
        requestRebind();
    }
    private MainListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields are declared here. Slots 3 and 2 are cast to the included bindings'
    // generated types, and slots 6, 7, 4 and 5 to the RecyclerView, floating action button,
    // LinearLayout and SwipeRefreshLayout.
    super(bindingComponent, root, 2, (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (com.mirivik.aigame.databinding.ListPlaceholderBinding) bindings[3]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
        , (android.widget.LinearLayout) bindings[4]
        , (com.mirivik.aigame.databinding.LayoutNotNetworkBinding) bindings[2]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
        );
    this.topFrame = (android.widget.FrameLayout) bindings[0];
    this.topFrame.setTag(null);
    // Both frames were found by tag, and both tags are cleared once they are mapped.
    this.bottomFrame = (android.widget.FrameLayout) bindings[1];
    this.bottomFrame.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
