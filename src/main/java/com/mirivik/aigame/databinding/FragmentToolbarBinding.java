/*
 * Binds a toolbar layout through the ActivityAboutUsBinding base. mapBindings fills a 7-slot
 * array, with slot 0 as the root LinearLayout and slots 1 to 6 as the views found by id, and the
 * constructor hands them to the base in its parameter order. State is one dirty flag under the
 * instance lock; with no includes or variables, a rebind only clears it.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.mirivik.aigame.R;

public class FragmentToolbarBinding extends ActivityAboutUsBinding {

  /**
   * With no includes, only the id table drives mapBindings.
   */
  private static final IncludedLayouts includes = null;
  private static final SparseIntArray viewsWithIds;
  private long dirtyFlags = -1L;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.toolbar_root, 1);
    viewsWithIds.put(R.id.toolbar, 2);
    viewsWithIds.put(R.id.back_image, 3);
    viewsWithIds.put(R.id.time_text, 4);
    viewsWithIds.put(R.id.right_text, 5);
    viewsWithIds.put(R.id.right_background, 6);
  }

  public FragmentToolbarBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
  }

  private FragmentToolbarBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots follow the base's parameter order, so bindings[6] is passed before bindings[5].
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.Space) bindings[1]
        , (com.mirivik.aigame.widgets.Toolbar) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is bit 0, the only bit when there are zero local fields.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
