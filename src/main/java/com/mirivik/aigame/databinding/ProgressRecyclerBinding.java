/*
 * Binds a layout whose FrameLayout root holds a circular ProgressBar and a RecyclerView.
 * mapBindings fills a three-slot array with the root in slot 0, and the constructor passes the
 * progress bar and the list to the base class. One dirty bit tracks pending work: invalidateAll
 * sets it and requests a rebind, and executeBindings clears it without changing any view.
 * Variables are accepted and ignored.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.R;

@SuppressWarnings("unchecked")
public class ProgressRecyclerBinding extends BaseProgressRecyclerBinding{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers the two id'd children take in the bindings array; 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.progress_circular, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    // views
    private final android.widget.FrameLayout rootLayout;

    public ProgressRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 3 slots: the root, the progress bar at 1 and the recycler at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProgressRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag bit; a nonzero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always true, and the variable is not kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
