/*
 * Binds a panel: a LinearLayout root that includes the top_view layout as a toolbar binding, plus
 * seven text views and a confirm button. The constructor maps ten slots, with the toolbar's own
 * binding in slot 1, and hands them to AbstractToolbarPanelBinding along with one local field for
 * that child. Every lifecycle call is passed on to the toolbar, so rebinding this panel also
 * rebinds the toolbar. onFieldChange returns false, so no change inside the toolbar dirties this
 * panel.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.R;

public class ToolbarPanelBinding extends AbstractToolbarPanelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    private final LinearLayout rootLayout;

    static {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes = includes;
        // Slot 0 includes top_view. Its binding lands in slot 1 and is passed on as toolbar.
        includes.setIncludes(0, new String[]{"top_view"}, new int[]{1}, new int[]{R.layout.top_view});
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        // Slots 2 to 9 are found by id; slot 0 is the root and slot 1 is filled by the include
        // above.
        ids.put(R.id.tv_order_id, 2);
        sViewsWithIds.put(R.id.tv_instance_id, 3);
        sViewsWithIds.put(R.id.tv_pay_count, 4);
        sViewsWithIds.put(R.id.tv_create_time, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_pay_method, 7);
        sViewsWithIds.put(R.id.tv_pay_time, 8);
        sViewsWithIds.put(R.id.btn_confirm, 9);
    }

    public ToolbarPanelBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // The toolbar runs after this binding's flags are cleared, so both are bound in one pass.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in toolbar counts as pending here.
        return this.toolbar.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is bit 1, leaving bit 0 for the one local field.
            this.mDirtyFlags = 2;
        }
        // Invalidation is passed on so toolbar rebinds in the same pass.
        this.toolbar.invalidateAll();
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

    private ToolbarPanelBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 is the local field count for the included toolbar. The view arguments follow the
        // superclass parameter order, starting with the button from slot 9.
        super(bindingComponent, view, 1, (Button) bindings[9], (IconTextBinding) bindings[1], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[6]);
        this.mDirtyFlags = -1;
        LinearLayout layout = (LinearLayout) bindings[0];
        this.rootLayout = layout;
        layout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
