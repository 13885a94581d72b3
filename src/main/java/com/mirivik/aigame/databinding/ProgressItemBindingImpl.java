/*
 * Binds a row rooted at a LinearLayout holding delete, icon and action images, two progress bars,
 * name, size and status texts and an edit mask view, all found by id. No variables or expressions
 * exist, so the binding only tracks whether a rebind was requested. The constructor maps ten
 * slots, passes nine views to ItemUploadBinding in that class's parameter order and ends with
 * invalidateAll.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.R;

public class ProgressItemBindingImpl extends ItemUploadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 through 9 are fixed here, and the private constructor's casts index by these
        // numbers, so adding a view means updating both places.
        sViewsWithIds.put(R.id.delete_view, 1);
        sViewsWithIds.put(R.id.active_progress_bar, 2);
        sViewsWithIds.put(R.id.progress_bar_upload, 3);
        sViewsWithIds.put(R.id.icon_view, 4);
        sViewsWithIds.put(R.id.name_view, 5);
        sViewsWithIds.put(R.id.size_view, 6);
        sViewsWithIds.put(R.id.status_view, 7);
        sViewsWithIds.put(R.id.action_view, 8);
        sViewsWithIds.put(R.id.edit_mask_view, 9);
    }
    // views
    @NonNull
    private final LinearLayout mRoot;

    public ProgressItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0 plus nine views by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ProgressItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order passed up: action, delete, icon, the active and upload progress bars, name, size,
        // status, then the mask view.
        super(bindingComponent, root, 0
            , (ImageView) bindings[8]
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (ProgressBar) bindings[2]
            , (ProgressBar) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (View) bindings[9]
            );
        this.mRoot = (LinearLayout) bindings[0];
        // The root's mapping tag is cleared once the root is captured.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
