/*
 * Holds the views of a panel laid out as eight key and value rows plus a notice, under a
 * LinearLayout root. All nineteen slots are resolved once by the constructor and handed to
 * AbstractDetailPanelBinding. No expression is bound, so executeBindings just clears the dirty
 * flags and callers write the texts through the inherited fields.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.R;

public class DetailPanelBinding extends AbstractDetailPanelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    private final LinearLayout rootLayout;

    static {
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        // Every slot from 1 to 18 is found by id, with keys and values alternating from slot 2
        // onward; 19 array entries cover them plus the root in slot 0.
        ids.put(R.id.first_cell, 1);
        sViewsWithIds.put(R.id.first_key, 2);
        sViewsWithIds.put(R.id.first_value, 3);
        sViewsWithIds.put(R.id.second_key, 4);
        sViewsWithIds.put(R.id.second_value, 5);
        sViewsWithIds.put(R.id.third_key, 6);
        sViewsWithIds.put(R.id.third_value, 7);
        sViewsWithIds.put(R.id.fourth_key, 8);
        sViewsWithIds.put(R.id.fourth_value, 9);
        sViewsWithIds.put(R.id.fifth_key, 10);
        sViewsWithIds.put(R.id.fifth_value, 11);
        sViewsWithIds.put(R.id.sixth_key, 12);
        sViewsWithIds.put(R.id.sixth_value, 13);
        sViewsWithIds.put(R.id.seventh_key, 14);
        sViewsWithIds.put(R.id.seventh_value, 15);
        sViewsWithIds.put(R.id.eighth_key, 16);
        sViewsWithIds.put(R.id.eighth_value, 17);
        sViewsWithIds.put(R.id.notice_text, 18);
    }

    public DetailPanelBinding(DataBindingComponent bindingComponent, View view) {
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
        // Arguments run in the superclass's parameter order, not slot order: slot 17 goes first as
        // a LinearLayout and slot 1 goes tenth as a TextView. Each cast must agree with the real
        // type of the view in that slot, or construction fails with ClassCastException.
        super(bindingComponent, view, 0, (LinearLayout) bindings[17], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[1], (TextView) bindings[12], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[11], (TextView) bindings[13], (TextView) bindings[16], (TextView) bindings[18]);
        this.mDirtyFlags = -1;
        // The root has no id entry, so its tag is the one cleared here.
        LinearLayout layout = (LinearLayout) bindings[0];
        this.rootLayout = layout;
        layout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
