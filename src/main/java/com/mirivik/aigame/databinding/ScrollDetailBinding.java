package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public class ScrollDetailBinding extends BaseScrollDetailBinding{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Twenty-one child views take slots 1 to 21, and the root scroll view takes slot 0. That gives
     * the array size of 22 passed below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131231864, 1);
        sViewsWithIds.put(2131231239, 2);
        sViewsWithIds.put(2131231751, 3);
        sViewsWithIds.put(2131231741, 4);
        sViewsWithIds.put(2131231743, 5);
        sViewsWithIds.put(2131231744, 6);
        sViewsWithIds.put(2131231750, 7);
        sViewsWithIds.put(2131231748, 8);
        sViewsWithIds.put(2131231745, 9);
        sViewsWithIds.put(2131231749, 10);
        sViewsWithIds.put(2131231746, 11);
        sViewsWithIds.put(2131231747, 12);
        sViewsWithIds.put(2131231755, 13);
        sViewsWithIds.put(2131231752, 14);
        sViewsWithIds.put(2131231756, 15);
        sViewsWithIds.put(2131231753, 16);
        sViewsWithIds.put(2131231754, 17);
        sViewsWithIds.put(2131231757, 18);
        sViewsWithIds.put(2131231259, 19);
        sViewsWithIds.put(2131231778, 20);
        sViewsWithIds.put(2131231956, 21);
    }
    // views
    private final NestedScrollView rootScrollView;

    public ScrollDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ScrollDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. Slots 2 and 19
        // are LinearLayouts, slot 21 is a plain View, and every other slot is a TextView. Changing
        // either order alone casts the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[21]
            );
        // The root is slot 0. Its tag is cleared here and then set by setRootTag so the root view
        // maps back to this binding.
        this.rootScrollView = (NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings sets it to
                // 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
