/*
 * Binds a five-slot card layout whose root is a CardView holding four text views, and hands them
 * to StatusCardBinding. It has no variables and no bound expressions, so after construction
 * executeBindings only resets the dirty flags and callers fill the text views.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.R;

public class CardInfoBinding extends StatusCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    static {
        // Slots 1 to 4 are matched by view id; slot 0 is the CardView root itself.
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        ids.put(R.id.card_title_text, 1);
        sViewsWithIds.put(R.id.card_value_text, 2);
        sViewsWithIds.put(R.id.card_footer_text, 3);
        sViewsWithIds.put(R.id.card_subtitle_text, 4);
    }

    public CardInfoBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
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

    private CardInfoBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots go in the order 1, 4, 0, 2, 3 to match the superclass parameters: the title id's
        // view first, then the subtitle's, the card root, the value's and the footer's.
        super(bindingComponent, view, 0, (TextView) bindings[1], (TextView) bindings[4], (CardView) bindings[0], (TextView) bindings[2], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        // Only the root carried a binding tag, so it is the only tag cleared.
        this.card.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
