/*
 * Concrete binding for a FrameLayout root holding a left and a right LinearLayout; it binds no
 * variables. mapBindings fills three slots: the root in slot 0 and the two ids from the map in
 * slots 1 and 2. The private constructor hands the two LinearLayouts to DualLayoutBinding. A
 * single dirtyFlags value tracks pending work: invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.R;

public class FrameDualLinearBinding extends DualLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to slot numbers in the array mapBindings returns. Slot 0 is left for the root
     * view.
     */
    private static final SparseIntArray viewsIdMap = new SparseIntArray();

    static {
        viewsIdMap.put(R.id.left_linear, 1);
        viewsIdMap.put(R.id.right_linear, 2);
    }

    private final FrameLayout rootFrame;
    private long dirtyFlags = -1L;

    public FrameDualLinearBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the slot count: the root plus the two mapped ids. An id absent from the layout
        // leaves its slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    private FrameDualLinearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (R.id.left_linear) and slot 2 (R.id.right_linear) go to DualLayoutBinding in that
        // order.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (LinearLayout) bindings[2]);
        // initialize components
        this.rootFrame = (FrameLayout) bindings[0];
        // Clears the layout tag mapBindings read to locate the root view.
        this.rootFrame.setTag(null);
        // Stores this binding on the root view, so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as set but stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
