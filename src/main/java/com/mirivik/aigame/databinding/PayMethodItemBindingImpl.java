/*
 * Binds a row of a root LinearLayout, a text view and a CheckBox to one PayMethodBean variable, as
 * an ItemPayMethodBinding. setPayMethod, or setVariable with id 3, stores the bean, sets dirty bit
 * 0x1 and requests a rebind. invalidateAll sets bit 0x2 instead. executeBindings copies and clears
 * the flags under the lock, then reads checked and title from the bean and pushes them to the
 * CheckBox and the text.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mirivik.aigame.module.cloudphone.model.PayMethodBean;

public class PayMethodItemBindingImpl extends ItemPayMethodBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings fills the three slots from the layout's binding tags alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    private final CheckBox mCheckBox;

    public PayMethodItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root 0, text 1, CheckBox 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PayMethodItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mCheckBox = (CheckBox) bindings[2];
        this.mCheckBox.setTag(null);
        // payMethodText is slot 1, set by the super constructor.
        this.payMethodText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 replaces any earlier flags, including a pending 0x1. Nothing is lost,
                // because executeBindings tests both bits together with 0x3.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the payMethod variable; any other id returns false, so callers can tell it was
        // not set.
        if (3 == variableId) {
            setPayMethod((PayMethodBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setPayMethod(@Nullable PayMethodBean PayMethod) {
        // Stores the bean first, then marks bit 0x1 under the lock.
        this.mPayMethod = PayMethod;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 3 before scheduling the rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed inside one lock, so a change made during the bind
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults remain when the bean is null.
        boolean payMethodChecked = false;
        java.lang.String payMethodTitle = null;
        PayMethodBean payMethod = mPayMethod;

        // Example: after only setPayMethod the flags are 0x1, and 0x1 & 0x3 is nonzero, so checked
        // and title are read. After invalidateAll the flags are 0x2, and 0x2 & 0x3 passes as well.
        if ((dirtyFlags & 0x3L) != 0) {



                if (payMethod != null) {
                    // read payMethod.checked
                    payMethodChecked = payMethod.isChecked();
                    // read payMethod.title
                    payMethodTitle = payMethod.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views are written in the same branch, so a null bean unchecks the box and sets
            // the text to null.
            CompoundButtonBindingAdapter.setChecked(this.mCheckBox, payMethodChecked);
            TextViewBindingAdapter.setText(this.payMethodText, payMethodTitle);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
