/*
 * Binds a LinearLayout root holding a title and a RecyclerView, and passes both to
 * RecyclerTitleBinding. The three slots are found once in the constructor. Nothing is bound, so
 * executeBindings only resets the dirty flags and callers fill the views.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.aigame.R;

public class TitleRecyclerBinding extends RecyclerTitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    private final LinearLayout rootLayout;

    static {
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        // Slot 1, the title text, is keyed by the app's R.id.title. Slot
        // 2 is keyed by a literal id.
        ids.put(R.id.title, 1);
        sViewsWithIds.put(R.id.code_recycler_view, 2);
    }

    public TitleRecyclerBinding(DataBindingComponent bindingComponent, View view) {
        // The 3 is the array length: the root in slot 0 plus the two slots from the id map.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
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
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object value) {
        return true;
    }

    private TitleRecyclerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The RecyclerView from slot 2 comes first and the title from slot 1 second, following the
        // superclass parameters.
        super(bindingComponent, view, 0, (RecyclerView) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1;
        LinearLayout layout = (LinearLayout) bindings[0];
        this.rootLayout = layout;
        // Only the root's tag is cleared; the two children were found by id.
        layout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
