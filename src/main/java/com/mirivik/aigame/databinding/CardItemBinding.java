/*
 * Inflation-time binding for a layout rooted in a CardView. The public constructor collects the
 * root and two tagged children into a slot array, and the private one hands slots 2 and 1 to the
 * superclass and keeps the root. A dirty-flag word is guarded by the instance lock: invalidateAll
 * raises it and requests a rebind, and executeBindings only clears it without setting anything on
 * the views.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.R;

public class CardItemBinding extends LayoutImageBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
  private final CardView cardView;

  private long dirtyFlags = -1;
  public CardItemBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root at 0, and the two ids from the static block at 1 and 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }


    @Override
    protected void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Requesting the rebind after setting the flag means the scheduled executeBindings finds
        // it set.
        requestRebind();
    }
    private CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[2]
        , (android.widget.ImageView) bindings[1]
        );
    this.cardView = (androidx.cardview.widget.CardView) bindings[0];
    // Clears the tag that mapBindings used to find the root.
    this.cardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_container, 1);
        sViewsWithIds.put(R.id.layout_bg, 2);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
