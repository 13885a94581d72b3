/*
 * Binds a scrolling detail layout with no variables. mapBindings fills sixteen slots: slot 0 is
 * the NestedScrollView root and slots 1–15 are the id-tagged views. The private constructor passes
 * those fifteen views to the base class in an order unrelated to slot number. mDirtyFlags records
 * whether a pass is pending; invalidateAll sets it and executeBindings only clears it.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.R;

public class DetailScrollBinding extends DetailScrollBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private long mDirtyFlags;
    private final NestedScrollView mboundView0;

    public DetailScrollBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, includes, viewsWithIds));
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

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Each slot must equal the objArr index read for that view's parameter; time_title maps to
        // 1, and objArr[1] is the twelfth view argument to the base constructor.
        sparseIntArray.put(R.id.time_title, 1);
        viewsWithIds.put(R.id.time_layout, 2);
        viewsWithIds.put(R.id.hyld_text3, 3);
        viewsWithIds.put(R.id.hyld_text4, 4);
        viewsWithIds.put(R.id.hyld_text5, 5);
        viewsWithIds.put(R.id.hyld_text6, 6);
        viewsWithIds.put(R.id.hyld_text7, 7);
        viewsWithIds.put(R.id.hyld_text8, 8);
        viewsWithIds.put(R.id.hyld_text9, 9);
        viewsWithIds.put(R.id.hyld_text10, 10);
        viewsWithIds.put(R.id.hyld_text11, 11);
        viewsWithIds.put(R.id.hyld_text12, 12);
        viewsWithIds.put(R.id.hyld_text13, 13);
        viewsWithIds.put(R.id.notice_text, 14);
        viewsWithIds.put(R.id.time_divider, 15);
    }

    private DetailScrollBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The argument order must match the base constructor's parameters or views land in the
        // wrong fields. time_layout (slot 2) is the only LinearLayout and time_divider (slot 15)
        // the only plain View.
        super(bindingComponent, view, 0, (LinearLayout) objArr[2], (TextView) objArr[14], (TextView) objArr[9], (TextView) objArr[4], (TextView) objArr[7], (TextView) objArr[5], (TextView) objArr[10], (TextView) objArr[11], (TextView) objArr[8], (TextView) objArr[6], (TextView) objArr[3], (TextView) objArr[1], (TextView) objArr[12], (TextView) objArr[13], (View) objArr[15]);
        // -1 marks every bit dirty until invalidateAll below replaces it with 1 and requests the
        // first pass.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (NestedScrollView) objArr[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
