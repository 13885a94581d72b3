package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.mirivik.aigame.R;

/**
 * Binding for layout/activity_product_detail: the title bar, the product and redeem-code tabs over
 * their pages, the stock tip, and the empty and not-network states. The tabs carry the ids
 * XProductActivity.onClick dispatches on (tab, code_tab).
 */
public class ActivityProductDetailBinding extends CloudPhoneProductBinding {

  private static final IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  /** Every bit set, so the first pass runs; touched only under the instance lock. */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = new IncludedLayouts(15);
    sIncludes.setIncludes(0, new String[] {"toolbar", "layout_not_network"}, new int[] {14, 7},
        new int[] {R.layout.toolbar, R.layout.layout_not_network});
    sIncludes.setIncludes(9, new String[] {"item_phone_detail_layout", "item_bottom_view"}, new int[] {8, 1},
        new int[] {R.layout.item_phone_detail_layout, R.layout.item_bottom_view});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.code_entry_tab, 2);
    sViewsWithIds.put(R.id.code_tab, 3);
    sViewsWithIds.put(R.id.code_tab_indicator, 4);
    sViewsWithIds.put(R.id.code_tab_text, 5);
    sViewsWithIds.put(R.id.empty_state, 6);
    sViewsWithIds.put(R.id.tab, 10);
    sViewsWithIds.put(R.id.product_tab_indicator, 11);
    sViewsWithIds.put(R.id.product_tab_text, 12);
    sViewsWithIds.put(R.id.stock_tip, 13);
  }

  public ActivityProductDetailBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private ActivityProductDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 4
        , (com.mirivik.aigame.databinding.ItemBottomViewBinding) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.view.View) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (com.mirivik.aigame.databinding.LayoutNotNetworkBinding) bindings[7]
        , (com.mirivik.aigame.databinding.ItemPhoneDetailLayoutBinding) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (android.view.View) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (com.mirivik.aigame.databinding.IconTextBindingBase) bindings[14]
        );
    ((View) bindings[0]).setTag(null);
    ((View) bindings[9]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x10L;
    }
    codeEntryGroup.invalidateAll();
    loadingState.invalidateAll();
    productCard.invalidateAll();
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (codeEntryGroup.hasPendingBindings()) {
      return true;
    }
    if (loadingState.hasPendingBindings()) {
      return true;
    }
    if (productCard.hasPendingBindings()) {
      return true;
    }
    if (toolbar.hasPendingBindings()) {
      return true;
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(codeEntryGroup);
    executeBindingsOn(loadingState);
    executeBindingsOn(productCard);
    executeBindingsOn(toolbar);
  }
}
