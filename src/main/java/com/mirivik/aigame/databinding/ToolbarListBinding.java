/*
 * Concrete binding for a LinearLayout root holding an app bar, a toolbar and a list RecyclerView.
 * mapBindings fills four slots: the root in slot 0 and R.id.appbar, R.id.toolbar and
 * R.id.list_recycler in slots 1 to 3. The private constructor hands the three views to
 * ToolbarRecyclerBinding and keeps the root. No variables are bound, so invalidateAll,
 * executeBindings and hasPendingBindings just set, clear and test a single dirty flag.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.mirivik.aigame.R;

public class ToolbarListBinding extends ToolbarRecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsIdMap = new SparseIntArray();

    static {
        // Slot numbers here follow the map, not ToolbarRecyclerBinding's parameter order.
        viewsIdMap.put(R.id.appbar, 1);
        viewsIdMap.put(R.id.toolbar, 2);
        viewsIdMap.put(R.id.list_recycler, 3);
    }

    private final LinearLayout linearRoot;
    private long dirtyFlags = -1L;

    public ToolbarListBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root plus three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsIdMap));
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

    private ToolbarListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in as 1, 3, 2 to match the parameter order appBar, recycler, toolbar. Passing
        // them in map order would cast the toolbar as a RecyclerView and throw ClassCastException.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (RecyclerView) bindings[3], (Toolbar) bindings[2]);
        // initialize components
        this.linearRoot = (LinearLayout) bindings[0];
        // Clears the layout tag used to locate the root.
        this.linearRoot.setTag(null);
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
