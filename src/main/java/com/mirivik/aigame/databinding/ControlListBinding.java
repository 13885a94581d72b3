/*
 * Binds the control list layout and sizes two of its views from device metrics. mapBindings fills
 * fourteen slots, and the private constructor gives thirteen views to the base class and keeps
 * statusView itself. invalidateAll sets dirty bit 1 and schedules a rebind. executeBindings then
 * reads and clears the flags under the lock. When bit 1 was set, it passes the aspect height,
 * aspect width and bottom bar height from DeviceUtils to BindingAdapters, so every pass after an
 * invalidateAll reads those metrics again.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.aigame.R;
import com.mirivik.aigame.recycler.BindingAdapters;
import com.mirivik.aigame.utility.DeviceUtils;

public class ControlListBinding extends ControlListBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private long mDirtyFlags;
    private final View statusView;

    public ControlListBinding(DataBindingComponent bindingComponent, View view) {
        // 14 slots. Ids fill 3–13, so slots 1 and 2 hold aspectFrame and statusView, found by
        // binding tag rather than id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, includes, viewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        synchronized (this) {
            // The flags are copied and cleared inside one lock, so an invalidateAll that lands
            // during the pass sets a fresh bit and is not lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bit 1 is the only flag invalidateAll sets, so this branch runs on the first pass and
        // after each later invalidateAll. The constructor's -1 has already been replaced by 1
        // before any pass runs.
        if ((j & 1) != 0) {
            BindingAdapters.setLayoutHeight(this.aspectFrame, DeviceUtils.getAspectHeight());
            BindingAdapters.setLayoutWidth(this.aspectFrame, DeviceUtils.getAspectWidth());
            BindingAdapters.setLayoutHeight(this.statusView, DeviceUtils.getBottomBarHeight());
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
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Each slot number must equal the objArr index read in the private constructor;
        // recycler_view maps to 8, and objArr[8] is cast to the RecyclerView argument.
        sparseIntArray.put(R.id.qr_code_image, 3);
        viewsWithIds.put(R.id.icon_close, 4);
        viewsWithIds.put(R.id.card_image, 5);
        viewsWithIds.put(R.id.desc_text, 6);
        viewsWithIds.put(R.id.share_title_text, 7);
        viewsWithIds.put(R.id.recycler_view, 8);
        viewsWithIds.put(R.id.share_save_image, 9);
        viewsWithIds.put(R.id.share_weixin, 10);
        viewsWithIds.put(R.id.share_close, 11);
        viewsWithIds.put(R.id.share_image_layout, 12);
        viewsWithIds.put(R.id.share_friends_circle, 13);
    }

    private ControlListBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (FrameLayout) objArr[1], (FrameLayout) objArr[12], (ImageView) objArr[5], (ImageView) objArr[3], (RecyclerView) objArr[8], (LinearLayout) objArr[4], (FrameLayout) objArr[0], (TextView) objArr[7], (TextView) objArr[6], (TextView) objArr[11], (TextView) objArr[9], (TextView) objArr[10], (View) objArr[13]);
        this.mDirtyFlags = -1L;
        // The three views found by binding tag have their tags cleared after super has stored
        // them, and then setRootTag tags the root with this binding.
        this.aspectFrame.setTag(null);
        this.statusView = (View) objArr[2];
        this.statusView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
