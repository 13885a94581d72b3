/*
 * Binds the action panel layout to its views, with no variables or bound expressions. The
 * constructor gets the root FrameLayout and four id-tagged children through mapBindings, passes
 * the children to the base class, and starts one binding pass. invalidateAll sets mDirtyFlags and
 * executeBindings clears it. Because nothing is bound, a pass only resets that flag.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.R;

public class ActionPanelBinding extends ActionPanelBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private long mDirtyFlags;
    private final FrameLayout mboundView0;

    public ActionPanelBinding(DataBindingComponent bindingComponent, View view) {
        // There are five slots: slot 0 is the root and slots 1–4 come from the ids in
        // viewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, viewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Reports every variable id as accepted but stores nothing.
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Each slot number must equal the objArr index the private constructor reads; login_button
        // maps to 4, and objArr[4] is cast to the Button argument.
        sparseIntArray.put(R.id.add_layout, 1);
        viewsWithIds.put(R.id.add_icon, 2);
        viewsWithIds.put(R.id.login_layout, 3);
        viewsWithIds.put(R.id.login_button, 4);
    }

    private ActionPanelBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (Button) objArr[4], (ImageView) objArr[2], (LinearLayout) objArr[1], (LinearLayout) objArr[3]);
        // -1 marks every bit dirty, but invalidateAll below replaces it with 1 and requests the
        // first pass.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (FrameLayout) objArr[0];
        // Clears the binding tag that mapBindings used to find the root, so setRootTag can attach
        // this binding to the view.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
