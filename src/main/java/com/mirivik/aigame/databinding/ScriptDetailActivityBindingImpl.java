/*
 * Binds a CoordinatorLayout root with an AppBarLayout, a collapsing toolbar, two image views, a
 * toolbar and a RecyclerView, as a ScriptDetailBinding2. Its one bound expression sets the app bar
 * width from UIHelper.scriptDetailWidth through BindingAdapters.setWidth. No variable feeds that
 * expression, so the width is applied only on passes that follow invalidateAll. The constructor
 * calls invalidateAll, so the first pass applies the width once.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mirivik.aigame.R;
import com.mirivik.aigame.recycler.BindingAdapters;
import com.mirivik.aigame.utility.UIHelper;

public class ScriptDetailActivityBindingImpl extends ScriptDetailBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The app bar in slot 1 is missing from the id map; mapBindings finds it by its binding
        // tag, since it carries an expression.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.image_view, 3);
        sViewsWithIds.put(R.id.round_image_view, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.recycler_script, 6);
    }

    public ScriptDetailActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: root 0, app bar 1, and five views by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ScriptDetailActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root CoordinatorLayout from slot 0 goes to the base and is read back below as
        // mRootLayout.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (RecyclerView) bindings[6]
            , (CoordinatorLayout) bindings[0]
            , (Toolbar) bindings[5]
            , (CollapsingToolbarLayout) bindings[2]
            );
        // Both tagged views have their mapping tags cleared.
        this.mAppBar.setTag(null);
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the flag that gates the width expression.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so an invalidate that arrives during
            // the pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x1, so the width is set. A later pass with
        // flags 0 skips it, so a new width takes effect only after invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapters.setWidth(this.mAppBar, UIHelper.scriptDetailWidth());
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
