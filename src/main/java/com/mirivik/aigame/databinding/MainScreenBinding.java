/*
 * Binds the main screen layout, which includes two child layouts, and forwards every binding
 * operation to those children. The static block tells mapBindings which slots hold the includes,
 * so those slots come back as child bindings rather than plain views. The private constructor
 * passes both child bindings and thirteen views to MainLayoutBinding. invalidateAll marks this
 * binding and both children dirty, and executeBindings clears its own flag and then runs each
 * child. hasPendingBindings is true if any of the three is dirty.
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

public class MainScreenBinding extends MainLayoutBinding {
    /**
     * Seventeen entries, one per binding slot, matching the count passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(17);
    private static final SparseIntArray viewsWithIds;
    private long mDirtyFlags;
    private final FrameLayout mboundView0;
    private final FrameLayout mboundView1;

    public MainScreenBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, includes, viewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // The children run only after this binding's own flag is cleared; with no expressions of
        // its own, the whole pass is the two child passes.
        ViewDataBinding.executeBindingsOn(this.resourcePanel);
        ViewDataBinding.executeBindingsOn(this.cardContainer);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are queried outside the lock, which guards only this binding's own flag.
        return this.resourcePanel.hasPendingBindings() || this.cardContainer.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2 (value 4); any nonzero value makes hasPendingBindings return true.
            this.mDirtyFlags = 4L;
        }
        this.resourcePanel.invalidateAll();
        this.cardContainer.invalidateAll();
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
        // Slot 0, the root, includes phone_control_layout, whose binding goes into slot 3. Slot 1,
        // held as mboundView1, includes earnings_report_layout, with its binding in slot 2.
        includes.setIncludes(0, new String[]{"phone_control_layout"}, new int[]{3}, new int[]{R.layout.phone_control_layout});
        includes.setIncludes(1, new String[]{"earnings_report_layout"}, new int[]{2}, new int[]{R.layout.earnings_report_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Plain views take slots 4–16, after the two include slots; for example, action_button is
        // 15, and objArr[15] is cast to the Button argument.
        sparseIntArray.put(R.id.view_status_bar, 4);
        viewsWithIds.put(R.id.app_bar, 5);
        viewsWithIds.put(R.id.toolbar, 6);
        viewsWithIds.put(R.id.content_frame, 7);
        viewsWithIds.put(R.id.status_text, 8);
        viewsWithIds.put(R.id.detail_title_text, 9);
        viewsWithIds.put(R.id.detail_footer_text, 10);
        viewsWithIds.put(R.id.card_preview, 11);
        viewsWithIds.put(R.id.preview_frame, 12);
        viewsWithIds.put(R.id.iv_screenshot, 13);
        viewsWithIds.put(R.id.logo_image, 14);
        viewsWithIds.put(R.id.action_button, 15);
        viewsWithIds.put(R.id.divider, 16);
    }

    private MainScreenBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The third argument, 2, is the local field count given to ViewDataBinding, and slots 2
        // and 3 are cast to the child binding classes.
        super(bindingComponent, view, 2, (ImageView) objArr[14], (AppBarLayout) objArr[5], (FrameLayout) objArr[12], (CardView) objArr[11], (View) objArr[16], (TextView) objArr[9], (EarningsReportBinding) objArr[2], (FrameLayout) objArr[7], (TextView) objArr[8], (PhoneControlBinding) objArr[3], (LinearLayout) objArr[4], (TextView) objArr[10], (ImageView) objArr[13], (Button) objArr[15], (Toolbar) objArr[6]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (FrameLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) objArr[1];
        // Both include hosts lose their binding tags before setRootTag tags the root with this
        // binding.
        this.mboundView1.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
