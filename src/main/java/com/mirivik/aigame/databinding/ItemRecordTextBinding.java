/*
 * Binds a record text item layout. mapBindings fills an 8-slot array whose slot 0 is the root
 * LinearLayout and whose slots 1 to 7 are text views found by id; these are cast and handed to the
 * base class in its parameter order. A single dirty flag, guarded by the instance lock, is set on
 * construction and by invalidateAll and cleared by executeBindings. Nothing else is bound.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.mirivik.aigame.R;

public class ItemRecordTextBinding extends ItemRecordTextBaseBinding {

  /**
   * No includes, so mapBindings only matches ids.
   */
  private static final IncludedLayouts includes = null;
  private static final SparseIntArray viewsWithIds;
  private final LinearLayout root;
  private long dirtyFlags = -1L;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.expired_point, 1);
    viewsWithIds.put(R.id.expired_point_number, 2);
    viewsWithIds.put(R.id.expired_endate, 3);
    viewsWithIds.put(R.id.expired_description, 4);
    viewsWithIds.put(R.id.limit_end_date, 5);
    viewsWithIds.put(R.id.end_limit_date_number, 6);
    viewsWithIds.put(R.id.end_limit_number, 7);
  }

  public ItemRecordTextBinding(DataBindingComponent bindingComponent, View root) {
    // 8 covers slot 0 plus the seven id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
  }

  private ItemRecordTextBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // All seven slots hold TextViews and are passed in the base's order rather than slot order.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        );
    this.root = (android.widget.LinearLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is bit 0, the only bit when no local fields are tracked.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {

    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
