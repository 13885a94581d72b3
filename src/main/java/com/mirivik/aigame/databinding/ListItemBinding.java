/*
 * Concrete binding for a list item whose LinearLayout root holds a first cell, eight key and value
 * text pairs and a notice text. mapBindings fills a 19-slot array: slot 0 is the root and slots 1
 * to 18 come from the id map. The private constructor hands slots 1 to 18 to DetailBaseBinding. No
 * variables are bound, so a binding pass just clears the dirty flag that invalidateAll sets before
 * requesting a rebind.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.R;

public class ListItemBinding extends DetailBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Keys are view ids and values are slot numbers in the mapBindings result. Slot 0 is not
     * listed, because the root is read from bindings[0] below.
     */
    private static final SparseIntArray viewsIdMap = new SparseIntArray();

    static {
        viewsIdMap.put(R.id.first_cell, 1);
        viewsIdMap.put(R.id.first_key, 2);
        viewsIdMap.put(R.id.first_value, 3);
        viewsIdMap.put(R.id.second_key, 4);
        viewsIdMap.put(R.id.second_value, 5);
        viewsIdMap.put(R.id.third_key, 6);
        viewsIdMap.put(R.id.third_value, 7);
        viewsIdMap.put(R.id.fourth_key, 8);
        viewsIdMap.put(R.id.fourth_value, 9);
        viewsIdMap.put(R.id.fifth_key, 10);
        viewsIdMap.put(R.id.fifth_value, 11);
        viewsIdMap.put(R.id.sixth_key, 12);
        viewsIdMap.put(R.id.sixth_value, 13);
        viewsIdMap.put(R.id.seventh_key, 14);
        viewsIdMap.put(R.id.seventh_value, 15);
        viewsIdMap.put(R.id.eighth_key, 16);
        viewsIdMap.put(R.id.eighth_value, 17);
        viewsIdMap.put(R.id.notice_text, 18);
    }

    private final LinearLayout linearRoot;
    /**
     * Nonzero means a binding pass is pending. It starts at -1, but the constructor's
     * invalidateAll replaces that with 1.
     */
    private long dirtyFlags = -1L;

    public ListItemBinding(DataBindingComponent bindingComponent, View root) {
        // 19 is the root plus the 18 mapped ids. An id missing from the inflated layout leaves its
        // slot null, and that null is passed on unchanged.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includedLayouts, viewsIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    private ListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow DetailBaseBinding's parameter order, not slot order. For example, slot
        // 17 (R.id.eighth_value) comes first, cast to LinearLayout, followed by slots 2, 3 and 4,
        // then slot 7. A view of another type at any of these ids throws ClassCastException here.
        super(bindingComponent, root, 0, (LinearLayout) bindings[17], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4],
                (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[6], (TextView) bindings[8],
                (TextView) bindings[5], (TextView) bindings[1], (TextView) bindings[12], (TextView) bindings[14], (TextView) bindings[15],
                (TextView) bindings[11], (TextView) bindings[13], (TextView) bindings[16], (TextView) bindings[18]);
        // initialize components
        this.linearRoot = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root.
        this.linearRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so hasPendingBindings returns true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as set, and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }
}
