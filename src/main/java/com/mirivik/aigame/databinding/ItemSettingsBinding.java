/*
 * Binds a settings row layout to BaseSettingsBinding. mapBindings fills an 8-slot array with the
 * root LinearLayout in slot 0 and the seven id views in slots 1 to 7, following the id order
 * below. The instance lock guards one dirty flag, which construction and invalidateAll set and
 * executeBindings clears. With no includes or variables, a rebind changes no view.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.mirivik.aigame.R;

public class ItemSettingsBinding extends BaseSettingsBinding {

  private static final IncludedLayouts includes = null;
  /**
   * Maps each id to its slot; the casts in the private constructor depend on these slot numbers.
   */
  private static final SparseIntArray viewsWithIds;
  private final LinearLayout root;
  private long dirtyFlags = -1L;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.first_image, 1);
    viewsWithIds.put(R.id.second_image, 2);
    viewsWithIds.put(R.id.container, 3);
    viewsWithIds.put(R.id.title_view, 4);
    viewsWithIds.put(R.id.subtitle_view, 5);
    viewsWithIds.put(R.id.value_view, 6);
    viewsWithIds.put(R.id.footer_view, 7);
  }

  public ItemSettingsBinding(DataBindingComponent bindingComponent, View root) {
    // 8 slots: the root plus seven ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
  }

  private ItemSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each view goes to the field named after its id (slots 1 to 7, in the base constructor's
    // parameter order).
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        );
    this.root = (android.widget.LinearLayout) bindings[0];
    // The root's layout tag is cleared before setRootTag, so the view ends up carrying this
    // binding instead.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag because no local fields are tracked.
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
