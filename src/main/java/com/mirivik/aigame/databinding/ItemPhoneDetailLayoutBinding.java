package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.aigame.R;

/**
 * Binding for layout/item_phone_detail_layout, the product page of the product screen: the phone
 * being renewed, the free-trial card (id card), the SKU grid, the promotion (id promo_group) and
 * the price bar with its pay button (id yphone_pre_pay_group).
 */
public class ItemPhoneDetailLayoutBinding extends ViewDataBinding {

  public final TextView actionButton;
  public final TextView badge;
  public final LinearLayout cardBackground;
  public final TextView displayNameText;
  public final ImageView icon;
  public final TextView instanceLabel;
  public final TextView priceLabel;
  public final TextView priceNumber;
  public final TextView priceSymbol;
  public final LinearLayout promoContainer;
  public final TextView promoDescription;
  public final LinearLayout promoGroup;
  public final TextView promoTitle;
  public final RecyclerView skuGrid;
  public final TextView subtitleText;
  public final LinearLayout titleGroup;
  public final TextView titleText;

  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  /** Every bit set, so the first pass runs; touched only under the instance lock. */
  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.yphone_pre_pay_group, 1);
    sViewsWithIds.put(R.id.badge, 2);
    sViewsWithIds.put(R.id.card, 3);
    sViewsWithIds.put(R.id.display_name_text, 4);
    sViewsWithIds.put(R.id.icon, 5);
    sViewsWithIds.put(R.id.instance_label, 6);
    sViewsWithIds.put(R.id.price_label, 7);
    sViewsWithIds.put(R.id.price_number, 8);
    sViewsWithIds.put(R.id.price_symbol, 9);
    sViewsWithIds.put(R.id.promo_container, 10);
    sViewsWithIds.put(R.id.promo_description, 11);
    sViewsWithIds.put(R.id.promo_group, 12);
    sViewsWithIds.put(R.id.promo_title, 13);
    sViewsWithIds.put(R.id.sku_grid, 14);
    sViewsWithIds.put(R.id.subtitle_text, 15);
    sViewsWithIds.put(R.id.title_group, 16);
    sViewsWithIds.put(R.id.title_text, 17);
  }

  public ItemPhoneDetailLayoutBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private ItemPhoneDetailLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.actionButton = (TextView) bindings[1];
    this.badge = (TextView) bindings[2];
    this.cardBackground = (LinearLayout) bindings[3];
    this.displayNameText = (TextView) bindings[4];
    this.icon = (ImageView) bindings[5];
    this.instanceLabel = (TextView) bindings[6];
    this.priceLabel = (TextView) bindings[7];
    this.priceNumber = (TextView) bindings[8];
    this.priceSymbol = (TextView) bindings[9];
    this.promoContainer = (LinearLayout) bindings[10];
    this.promoDescription = (TextView) bindings[11];
    this.promoGroup = (LinearLayout) bindings[12];
    this.promoTitle = (TextView) bindings[13];
    this.skuGrid = (RecyclerView) bindings[14];
    this.subtitleText = (TextView) bindings[15];
    this.titleGroup = (LinearLayout) bindings[16];
    this.titleText = (TextView) bindings[17];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
