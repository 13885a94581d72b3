/*
 * Holds a LinearLayout root with six row layouts, six text views and a RecyclerView for
 * AbstractRecyclerListBinding. Fourteen slots are resolved once in the constructor and passed on
 * grouped by type. No expression is bound, so executeBindings only resets the dirty flags.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerListBinding2 extends AbstractRecyclerListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    private final LinearLayout rootLayout;

    static {
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        // Keys are literal resource id values rather than R.id references. Each must equal the id
        // of its view in the inflated layout; a key that matches no view leaves its slot null, and
        // the casts in the constructor pass that null through.
        ids.put(2131231222, 1);
        sViewsWithIds.put(2131231679, 2);
        sViewsWithIds.put(2131231223, 3);
        sViewsWithIds.put(2131231680, 4);
        sViewsWithIds.put(2131231224, 5);
        sViewsWithIds.put(2131231681, 6);
        sViewsWithIds.put(2131231225, 7);
        sViewsWithIds.put(2131231682, 8);
        sViewsWithIds.put(2131231226, 9);
        sViewsWithIds.put(2131231683, 10);
        sViewsWithIds.put(2131231227, 11);
        sViewsWithIds.put(2131231684, 12);
        sViewsWithIds.put(2131230958, 13);
    }

    public RecyclerListBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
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

    private RecyclerListBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments are grouped by type: first the RecyclerView from slot 13, then the six
        // LinearLayouts in odd slots 1 to 11, then the six TextViews in even slots 2 to 12. For
        // example, the third LinearLayout argument is slot 5.
        super(bindingComponent, view, 0, (RecyclerView) bindings[13], (LinearLayout) bindings[1], (LinearLayout) bindings[3], (LinearLayout) bindings[5], (LinearLayout) bindings[7], (LinearLayout) bindings[9], (LinearLayout) bindings[11], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[12]);
        this.mDirtyFlags = -1;
        LinearLayout layout = (LinearLayout) bindings[0];
        this.rootLayout = layout;
        // Only the root in slot 0 carried a binding tag; the others were matched by id.
        layout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
