/*
 * Binds a FrameLayout root with a top icon, three more icons and two rows, and sizes the top icon
 * from DeviceUtils.getCardHeight(). The constructor maps seven slots for ToolbarIconsBinding and
 * calls invalidateAll, which sets bit 0 and requests a rebind. executeBindings then passes the
 * card height to BindingAdapters.setDimension for the top icon. Nothing observes the height, so it
 * is read again only on the next invalidateAll.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.R;
import com.mirivik.aigame.recycler.BindingAdapters;
import com.mirivik.aigame.utility.DeviceUtils;

public class ImageRowBinding extends ToolbarIconsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    private final FrameLayout rootFrame;

    static {
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        // Slots 2 to 6 are found by id; the root in slot 0 and the top icon in slot 1 come from
        // their tags, which the constructor clears.
        ids.put(R.id.panel_row, 2);
        sViewsWithIds.put(R.id.button_row, 3);
        sViewsWithIds.put(R.id.icon_left, 4);
        sViewsWithIds.put(R.id.icon_bottom, 5);
        sViewsWithIds.put(R.id.icon_right, 6);
    }

    public ImageRowBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // invalidateAll in the constructor sets bit 0, so the first bind after construction sizes
        // the icon.
        if ((1 & dirtyFlags) != 0) {
            BindingAdapters.setDimension(this.iconTop, DeviceUtils.getCardHeight());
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

    private ImageRowBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Order follows the superclass parameters: slot 1 is the top icon, then icon_bottom slot
        // 5, icon_left 4, icon_right 6, the button row 3 and the panel row 2.
        super(bindingComponent, view, 0, (ImageView) bindings[1], (ImageView) bindings[5], (ImageView) bindings[4], (ImageView) bindings[6], (LinearLayout) bindings[3], (LinearLayout) bindings[2]);
        this.mDirtyFlags = -1;
        this.iconTop.setTag(null);
        FrameLayout frame = (FrameLayout) bindings[0];
        this.rootFrame = frame;
        frame.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
