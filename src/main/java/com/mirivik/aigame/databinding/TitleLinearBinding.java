/*
 * Concrete binding for a LinearLayout root holding a title and a left text view. mapBindings fills
 * three slots: the root in slot 0 and the two mapped ids in slots 1 and 2. The private constructor
 * passes the two text views to TwoTextBinding and keeps the root here. With no variables, a
 * binding pass just clears the dirty flag set by invalidateAll.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.R;

public class TitleLinearBinding extends TwoTextBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsIdMap = new SparseIntArray();

    static {
        // R.id.title lands in slot 1 and R.id.left_text in slot 2.
        viewsIdMap.put(R.id.title, 1);
        viewsIdMap.put(R.id.left_text, 2);
    }

    private final LinearLayout linearRoot;
    private long dirtyFlags = -1L;

    public TitleLinearBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root plus two ids.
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

    /**
     * Receives the slot array from the public constructor. Slot 0 stays in this class, and slots 1
     * and 2 go to TwoTextBinding.
     */
    private TitleLinearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes valueText and slot 1 (R.id.title) becomes keyText, the reverse of map
        // order.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1]);
        // initialize components
        this.linearRoot = (LinearLayout) bindings[0];
        // Clears the layout tag used to locate the root.
        this.linearRoot.setTag(null);
        // Stores this binding on the root view for later lookup.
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
