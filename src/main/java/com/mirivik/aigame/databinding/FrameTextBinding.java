/*
 * Binds a layout whose FrameLayout root holds a spacer view and a title TextView. The root and the
 * two id'd views are collected into a three-slot array, and the two views are passed to the base
 * class. A single dirty bit is set by invalidateAll and cleared by executeBindings. setVariable
 * accepts every variable but binds none, so the views are only filled by callers through the base
 * class.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.R;

@SuppressWarnings("unchecked")
public class FrameTextBinding extends BaseFrameTextBinding{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to array slot, with slot 0 taken by the root: the spacer goes to 1 and the title to
     * 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.space_height_24, 1);
        sViewsWithIds.put(R.id.title, 2);
    }
    // views
    private final android.widget.FrameLayout rootLayout;

    public FrameTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 3 slots: the root plus the spacer and the title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FrameTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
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
                // Setting the single bit makes hasPendingBindings true until executeBindings runs.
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
        // Every id is reported as set, even though the value is dropped.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
