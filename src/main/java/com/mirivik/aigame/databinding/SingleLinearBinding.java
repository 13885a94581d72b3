/*
 * Concrete binding for a layout whose root LinearLayout holds one title TextView. mapBindings
 * fills two slots: the root in slot 0 and R.id.title_text in slot 1. The private constructor
 * passes them to TextLinearBinding as titleText and contentLayout, so contentLayout is the root
 * itself and no separate root field is kept. With no variables, a binding pass just clears the
 * dirty flag.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.R;

public class SingleLinearBinding extends TextLinearBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsIdMap = new SparseIntArray();

    static {
        // The title lands in slot 1; slot 0 is the root.
        viewsIdMap.put(R.id.title_text, 1);
    }

    private long dirtyFlags = -1L;

    public SingleLinearBinding(DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root and the single mapped id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewsIdMap));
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

    private SingleLinearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes titleText and slot 0, the root, becomes contentLayout.
        super(bindingComponent, root, 0, (TextView) bindings[1], (LinearLayout) bindings[0]);
        // initialize components
        this.contentLayout.setTag(null);
        // Stores this binding on the root view so it can be found from that view.
        setRootTag(root);
        // Sets the dirty flag and schedules the first pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
