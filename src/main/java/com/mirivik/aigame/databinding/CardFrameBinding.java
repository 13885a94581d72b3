/*
 * Binds a twelve-slot card whose root is a FrameLayout and exposes two rows, an icon and eight
 * text views through TextPanelBinding. Views are looked up once in the constructor and nothing is
 * ever bound into them. As a result, executeBindings only clears the dirty flags, invalidateAll
 * just marks bit 0 and requests a rebind, and content is set by callers through the public fields.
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

import com.mirivik.aigame.R;

public class CardFrameBinding extends TextPanelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    private final FrameLayout rootFrame;

    static {
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        // Slots 1 to 11 are all found by id and slot 0 is the root, so the 12 passed to
        // mapBindings is the array length covering slots 0 through 11.
        ids.put(R.id.second_row, 1);
        sViewsWithIds.put(R.id.first_row, 2);
        sViewsWithIds.put(R.id.value_text, 3);
        sViewsWithIds.put(R.id.footer_text, 4);
        sViewsWithIds.put(R.id.subtitle_text, 5);
        sViewsWithIds.put(R.id.action_text, 6);
        sViewsWithIds.put(R.id.hint_text, 7);
        sViewsWithIds.put(R.id.label_text, 8);
        sViewsWithIds.put(R.id.unit_text, 9);
        sViewsWithIds.put(R.id.title_text, 10);
        sViewsWithIds.put(R.id.icon_image, 11);
    }

    public CardFrameBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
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

    private CardFrameBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow TextPanelBinding's parameter order, not slot order: for example,
        // actionText is slot 6 and secondRow is slot 1. Swapping two TextView casts still compiles
        // but points a field at the wrong view.
        super(bindingComponent, view, 0, (TextView) bindings[6], (TextView) bindings[5], (ImageView) bindings[11], (LinearLayout) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (LinearLayout) bindings[1], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10]);
        this.mDirtyFlags = -1;
        // The root had a binding tag, so it is cleared here; setRootTag then records this binding
        // on the root view.
        FrameLayout frame = (FrameLayout) bindings[0];
        this.rootFrame = frame;
        frame.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
