/*
 * Binds a layout holding two RecyclerViews under a LinearLayout root, with no variables or bound
 * expressions. mapBindings fills three slots, and the constructor passes slots 1 and 2 to the base
 * class and keeps the root. invalidateAll marks the binding dirty so that the first scheduled pass
 * clears the flag.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.aigame.R;

public class DualListBinding extends DualListBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    public DualListBinding(DataBindingComponent bindingComponent, View view) {
        // There are three slots: slot 0 is the root, found by its binding tag, and slots 1 and 2
        // come from the two ids in viewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, viewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Every variable id is reported as accepted, and nothing is stored.
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tab_recycler_view, 1);
        viewsWithIds.put(R.id.config_recycler_view, 2);
    }

    private DualListBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // tab_recycler_view (slot 1) becomes the first RecyclerView argument and
        // config_recycler_view (slot 2) the second.
        super(bindingComponent, view, 0, (RecyclerView) objArr[1], (RecyclerView) objArr[2]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) objArr[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
