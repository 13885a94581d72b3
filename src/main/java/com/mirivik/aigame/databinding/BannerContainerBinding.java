/*
 * Binds a three-slot view tree: a LinearLayout root holding a Banner and a content LinearLayout.
 * It also sizes the banner. The constructor maps the views into an array, hands slots 1 and 2 to
 * BannerListBinding, clears the binding tags and calls invalidateAll, which sets bit 0 and
 * requests a rebind. executeBindings then reads and clears the flags under the lock and, while bit
 * 0 is set, applies UIHelper.bannerHeight() to the banner. No variable or observable field feeds
 * it, so the height is read again only after another invalidateAll.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.R;
import com.ms.banner.Banner;
import com.mirivik.aigame.recycler.BindingAdapters;
import com.mirivik.aigame.utility.UIHelper;

public class BannerContainerBinding extends BannerListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0 means the banner height must be applied; it is read and written only inside
     * synchronized (this).
     */
    private long mDirtyFlags;

    private final LinearLayout rootLayout;

    static {
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        // Only the content layout is found by id. Slots 0 and 1 are filled from the tags that
        // mapBindings reads, which is why the constructor clears the tags of the root and the
        // banner.
        ids.put(R.id.content_layout, 2);
    }

    public BannerContainerBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The flags were copied and zeroed before this test, so a rebind requested while this runs
        // sets them again instead of being lost.
        if ((1 & dirtyFlags) != 0) {
            BindingAdapters.setHeight(this.bannerView, UIHelper.bannerHeight());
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

    /**
     * This binding has no variables, so the value is ignored and true is returned for any id.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object value) {
        return true;
    }

    private BannerContainerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (Banner) bindings[1], (LinearLayout) bindings[2]);
        // -1 sets every bit only until invalidateAll below replaces it with 1.
        this.mDirtyFlags = -1;
        this.bannerView.setTag(null);
        LinearLayout layout = (LinearLayout) bindings[0];
        this.rootLayout = layout;
        layout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
