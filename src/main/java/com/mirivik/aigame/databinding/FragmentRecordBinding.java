/*
 * Binds a record fragment layout that has no included layouts. mapBindings fills a 5-slot array
 * from the root: slot 0 is the scroll view root and slots 1 to 4 are the views found by id. The
 * only state is a dirty flag guarded by the instance lock, which invalidateAll sets and
 * executeBindings clears without touching any view.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.mirivik.aigame.R;

public class FragmentRecordBinding extends BaseRecordBinding {

  /**
   * Null because the layout includes nothing, so mapBindings works only from viewsWithIds.
   */
  private static final IncludedLayouts includes = null;
  private static final SparseIntArray viewsWithIds;
  private final NestedScrollView root;
  private long dirtyFlags = -1L;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.no_content, 1);
    viewsWithIds.put(R.id.view_place_holder, 2);
    viewsWithIds.put(R.id.last30days_record, 3);
    viewsWithIds.put(R.id.right_bckground, 4);
  }

  public FragmentRecordBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }

  private FragmentRecordBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // With 0 local fields, the lone dirty bit is bit 0.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[4]
        );
    this.root = (androidx.core.widget.NestedScrollView) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the single all-bindings bit; it stays set until executeBindings runs.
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
