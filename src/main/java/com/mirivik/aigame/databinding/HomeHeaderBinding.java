/*
 * Binds the home header layout's app bar, toolbar, preview card, screenshot, start button and
 * restart tip to typed view references. mapBindings fills ten slots from the root's tag and nine
 * ids. The private constructor casts nine of them and passes them to the base class in its
 * parameter order, keeping the FrameLayout root here. With no variables, the dirty flag set by
 * invalidateAll only leads to one empty pass that clears it.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.mirivik.aigame.R;

public class HomeHeaderBinding extends HomeHeaderBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private long mDirtyFlags;
    private final FrameLayout mboundView0;

    public HomeHeaderBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, includes, viewsWithIds));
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // Each slot must equal the objArr index in the private constructor; btn_start maps to 8,
        // and objArr[8] is cast to Button as the seventh base argument.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.view_status_bar, 1);
        viewsWithIds.put(R.id.app_bar, 2);
        viewsWithIds.put(R.id.toolbar, 3);
        viewsWithIds.put(R.id.content_frame, 4);
        viewsWithIds.put(R.id.card_preview, 5);
        viewsWithIds.put(R.id.preview_frame, 6);
        viewsWithIds.put(R.id.iv_screenshot, 7);
        viewsWithIds.put(R.id.btn_start, 8);
        viewsWithIds.put(R.id.tv_restart_tip, 9);
    }

    private HomeHeaderBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // These casts throw ClassCastException if a view's type in the layout changes while this
        // list stays the same.
        super(bindingComponent, view, 0, (AppBarLayout) objArr[2], (FrameLayout) objArr[6], (CardView) objArr[5], (FrameLayout) objArr[4], (LinearLayout) objArr[1], (ImageView) objArr[7], (Button) objArr[8], (Toolbar) objArr[3], (TextView) objArr[9]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (FrameLayout) objArr[0];
        // Clearing the root's binding tag before setRootTag lets the view carry this binding
        // instead.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
