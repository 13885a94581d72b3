package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.R;

/**
 * Binding for layout/item_bottom_view, the redeem-code page of the product screen: the phone being
 * renewed, the code input with its error line, the redeem button (id redeem_button) and the share-
 * reward banner.
 */
public class ItemBottomViewBinding extends ViewDataBinding {

  public final TextView codeError;
  public final EditText codeInput;
  public final TextView displayNameText;
  public final ImageView icon;
  public final TextView instanceLabel;
  public final TextView redeemButton;
  public final ItemBannerViewBinding shareRewardBanner;

  private static final IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  /** Every bit set, so the first pass runs; touched only under the instance lock. */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = new IncludedLayouts(8);
    sIncludes.setIncludes(0, new String[] {"item_banner_view"}, new int[] {7},
        new int[] {R.layout.item_banner_view});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.code_error, 1);
    sViewsWithIds.put(R.id.code_input, 2);
    sViewsWithIds.put(R.id.display_name_text, 3);
    sViewsWithIds.put(R.id.icon, 4);
    sViewsWithIds.put(R.id.instance_label, 5);
    sViewsWithIds.put(R.id.redeem_button, 6);
  }

  public ItemBottomViewBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ItemBottomViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.codeError = (TextView) bindings[1];
    this.codeInput = (EditText) bindings[2];
    this.displayNameText = (TextView) bindings[3];
    this.icon = (ImageView) bindings[4];
    this.instanceLabel = (TextView) bindings[5];
    this.redeemButton = (TextView) bindings[6];
    this.shareRewardBanner = (ItemBannerViewBinding) bindings[7];
    setContainedBinding(this.shareRewardBanner);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    shareRewardBanner.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (shareRewardBanner.hasPendingBindings()) {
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
    executeBindingsOn(shareRewardBanner);
  }
}
