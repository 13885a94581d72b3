package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DetailPanelBinding extends AbstractDetailPanelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    /**
     * This is the root layout from slot 0. The parent class takes no parameter for it.
     */
    private final LinearLayout rootLayout;

    static {
        // Slots 1 to 18 are keyed by view id. Slot 0 is the root view itself.
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        ids.put(2131231751, 1);
        sViewsWithIds.put(2131231741, 2);
        sViewsWithIds.put(2131231743, 3);
        sViewsWithIds.put(2131231744, 4);
        sViewsWithIds.put(2131231750, 5);
        sViewsWithIds.put(2131231748, 6);
        sViewsWithIds.put(2131231745, 7);
        sViewsWithIds.put(2131231749, 8);
        sViewsWithIds.put(2131231746, 9);
        sViewsWithIds.put(2131231747, 10);
        sViewsWithIds.put(2131231755, 11);
        sViewsWithIds.put(2131231752, 12);
        sViewsWithIds.put(2131231756, 13);
        sViewsWithIds.put(2131231753, 14);
        sViewsWithIds.put(2131231754, 15);
        sViewsWithIds.put(2131231757, 16);
        sViewsWithIds.put(2131231259, 17);
        sViewsWithIds.put(2131231778, 18);
    }

    public DetailPanelBinding(DataBindingComponent bindingComponent, View view) {
        // Size 19 covers slot 0 plus the 18 id-mapped slots.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 19, sIncludes, sViewsWithIds));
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

    private DetailPanelBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 17 is the only LinearLayout argument and every other slot is cast to TextView. If
        // any slot changes type in the layout, this line throws.
        super(bindingComponent, view, 0, (LinearLayout) bindings[17], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[1], (TextView) bindings[12], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[11], (TextView) bindings[13], (TextView) bindings[16], (TextView) bindings[18]);
        // All bits are set until invalidateAll below replaces them with 1.
        this.mDirtyFlags = -1;
        LinearLayout layout = (LinearLayout) bindings[0];
        this.rootLayout = layout;
        layout.setTag(null);
        // Links the root view to this binding before the first rebind is requested.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
