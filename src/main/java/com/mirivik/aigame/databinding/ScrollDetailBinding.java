/*
 * Binds a scrolling detail layout under a NestedScrollView root. The layout holds a time title and
 * time layout, a first cell, eight key/value text pairs, a notice text and a divider. mapBindings
 * places these 21 id'd views in slots 1 to 21 of a 22-slot array, and the constructor casts them
 * and passes them to the base class. As in the other bindings, one dirty bit is set by
 * invalidateAll and cleared by executeBindings, and setVariable binds nothing.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.R;

@SuppressWarnings("unchecked")
public class ScrollDetailBinding extends BaseScrollDetailBinding{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots are numbered in the order they are put: time_title is 1, time_layout is 2, the
     * key/value pairs run from 4 to 19, notice_text is 20 and time_divider is 21.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.time_title, 1);
        sViewsWithIds.put(R.id.time_layout, 2);
        sViewsWithIds.put(R.id.first_cell, 3);
        sViewsWithIds.put(R.id.first_key, 4);
        sViewsWithIds.put(R.id.first_value, 5);
        sViewsWithIds.put(R.id.second_key, 6);
        sViewsWithIds.put(R.id.second_value, 7);
        sViewsWithIds.put(R.id.third_key, 8);
        sViewsWithIds.put(R.id.third_value, 9);
        sViewsWithIds.put(R.id.fourth_key, 10);
        sViewsWithIds.put(R.id.fourth_value, 11);
        sViewsWithIds.put(R.id.fifth_key, 12);
        sViewsWithIds.put(R.id.fifth_value, 13);
        sViewsWithIds.put(R.id.sixth_key, 14);
        sViewsWithIds.put(R.id.sixth_value, 15);
        sViewsWithIds.put(R.id.seventh_key, 16);
        sViewsWithIds.put(R.id.seventh_value, 17);
        sViewsWithIds.put(R.id.eighth_key, 18);
        sViewsWithIds.put(R.id.eighth_value, 19);
        sViewsWithIds.put(R.id.notice_text, 20);
        sViewsWithIds.put(R.id.time_divider, 21);
    }
    // views
    private final NestedScrollView rootScrollView;

    public ScrollDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 22 slots: the root in slot 0 plus the 21 id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ScrollDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order; for
        // example, slot 2 (time_layout) is passed first and slot 1 (time_title) near the end.
        // Changing a slot therefore means editing both the map and this list, keeping each cast
        // matched to its parameter type.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[21]
            );
        // Slot 0 is always the root view.
        this.rootScrollView = (NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag in use.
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
        // Accepts any id and value without storing either.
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
