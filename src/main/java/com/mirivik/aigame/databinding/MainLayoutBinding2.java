/*
 * Binds a FrameLayout screen that includes two child layouts and exposes their bindings, together
 * with its own status views, through ProfileBinding. Every lifecycle call is passed on to the two
 * children. invalidateAll marks this binding's flags and invalidates both children.
 * executeBindings clears the flags and then runs both children. hasPendingBindings reports true if
 * this binding or either child has work. The children count as the two local fields, yet
 * onFieldChange returns false for every change, so updates inside a child never dirty this
 * binding.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import com.mirivik.aigame.R;

public class MainLayoutBinding2 extends ProfileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    private final FrameLayout frameRoot;

    private final RelativeLayout relativeRoot;

    static {
        // Both includes sit in a 15-slot table. The root in slot 0 includes item_close_phone_renew
        // into slot 3, and the inner RelativeLayout in slot 1 includes item_layout_static into
        // slot 2, so those two slots hold child bindings rather than views.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes = includes;
        includes.setIncludes(0, new String[]{"item_close_phone_renew"}, new int[]{3}, new int[]{R.layout.item_close_phone_renew});
        includes.setIncludes(1, new String[]{"item_layout_static"}, new int[]{2}, new int[]{R.layout.item_layout_static});
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        // Slots 4 to 14 are found by id; slots 0 to 3 come from tags and the include table.
        ids.put(R.id.status_header, 4);
        sViewsWithIds.put(R.id.status_avatar, 5);
        sViewsWithIds.put(R.id.status_text3, 6);
        sViewsWithIds.put(R.id.status_text2, 7);
        sViewsWithIds.put(R.id.status_image1, 8);
        sViewsWithIds.put(R.id.status_row2, 9);
        sViewsWithIds.put(R.id.status_divider, 10);
        sViewsWithIds.put(R.id.status_view, 11);
        sViewsWithIds.put(R.id.status_row1, 12);
        sViewsWithIds.put(R.id.status_image2, 13);
        sViewsWithIds.put(R.id.relative_two, 14);
    }

    public MainLayoutBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // The children run after this binding's flags are cleared, so both are up to date when
        // this returns.
        ViewDataBinding.executeBindingsOn(this.deviceStatus);
        ViewDataBinding.executeBindingsOn(this.userProfile);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked outside the lock, in order, stopping at the first one with
        // pending work.
        if (this.deviceStatus.hasPendingBindings()) {
            return true;
        }
        return this.userProfile.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Value 4 is bit 2, above the bits 0 and 1 that the two local fields would use; any
            // nonzero value makes hasPendingBindings true.
            this.mDirtyFlags = 4;
        }
        this.deviceStatus.invalidateAll();
        this.userProfile.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object value) {
        return true;
    }

    private MainLayoutBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 2 is the local field count, one for each included binding.
        super(bindingComponent, view, 2, (CloseRenewItemBinding) bindings[3], (ImageTextGridBinding) bindings[2], (CircleImageView) bindings[5], (ImageView) bindings[8], (ImageView) bindings[13], (LinearLayout) bindings[12], (LinearLayout) bindings[9], (RelativeLayout) bindings[14], (RelativeLayout) bindings[4], (TextView) bindings[11], (TextView) bindings[7], (TextView) bindings[6], (View) bindings[10]);
        this.mDirtyFlags = -1;
        FrameLayout frame = (FrameLayout) bindings[0];
        this.frameRoot = frame;
        frame.setTag(null);
        RelativeLayout innerLayout = (RelativeLayout) bindings[1];
        this.relativeRoot = innerLayout;
        innerLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
