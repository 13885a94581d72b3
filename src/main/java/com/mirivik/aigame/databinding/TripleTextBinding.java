/*
 * Holds three text views under a LinearLayout root for TitleTextsBinding. The four slots are
 * resolved once in the constructor. Nothing is bound, so executeBindings only resets the dirty
 * flags and callers set the texts.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.R;

public class TripleTextBinding extends TitleTextsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    private final LinearLayout rootLayout;

    static {
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        // All three children are found by id; the root in slot 0 comes from its tag, which the
        // constructor clears.
        ids.put(R.id.message_view, 1);
        sViewsWithIds.put(R.id.terms_value_text, 2);
        sViewsWithIds.put(R.id.terms_title_text, 3);
    }

    public TripleTextBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private TripleTextBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Traced through the superclass parameters, slot 3 (terms_title_text) becomes titleText,
        // slot 1 (message_view) becomes captionText and slot 2 (terms_value_text) becomes
        // valueText.
        super(bindingComponent, view, 0, (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        LinearLayout layout = (LinearLayout) bindings[0];
        this.rootLayout = layout;
        layout.setTag(null);
        setRootTag(view);
        // invalidateAll leaves bit 0 set and requests a rebind, so hasPendingBindings reports true
        // until that rebind clears the flags.
        invalidateAll();
    }
}
