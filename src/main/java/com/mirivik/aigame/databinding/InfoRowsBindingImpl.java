/*
 * Binds a RelativeLayout root holding a renew LinearLayout, five text rows and an action layout,
 * all found by id, and hands them to CloseRenewItemBinding. No variables or expressions are
 * declared. After construction the only state is a one-bit dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.R;

public class InfoRowsBindingImpl extends CloseRenewItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts: all eight slots come from the root plus this id map.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run 1 to 7 here, but the super call reads them in a different order, so each cast
        // index must stay with its slot.
        sViewsWithIds.put(R.id.renew_layout, 1);
        sViewsWithIds.put(R.id.renew_text2, 2);
        sViewsWithIds.put(R.id.renew_text3, 3);
        sViewsWithIds.put(R.id.renew_text4, 4);
        sViewsWithIds.put(R.id.renew_text5, 5);
        sViewsWithIds.put(R.id.renew_text6, 6);
        sViewsWithIds.put(R.id.renew_action, 7);
    }
    // views
    @NonNull
    private final RelativeLayout mRoot;

    public InfoRowsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0, then seven views by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private InfoRowsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor: renew layout, action, then texts from slots
        // 4, 2, 6, 5 and 3.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 marks a full invalidation.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Nothing is stored, whatever the id.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no bound values, clearing the flag is the whole bind pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
