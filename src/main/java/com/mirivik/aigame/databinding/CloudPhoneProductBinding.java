package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layout/activity_product_detail, buying or renewing a cloud phone: the title bar, the
 * product and redeem-code tabs with their texts and marks, the two pages, the stock tip, and the
 * empty and not-network states.
 */
public abstract class CloudPhoneProductBinding extends ViewDataBinding {
  public final ItemBottomViewBinding codeEntryGroup;

  public final LinearLayout codeEntryTab;

  public final LinearLayout codeTab;

  public final View codeTabIndicator;

  public final TextView codeTabText;

  public final LinearLayout emptyState;

  public final LayoutNotNetworkBinding loadingState;

  public final ItemPhoneDetailLayoutBinding productCard;

  public final LinearLayout productContent;

  public final LinearLayout productTab;

  public final View productTabIndicator;

  public final TextView productTabText;

  public final TextView stockTip;

  public final IconTextBindingBase toolbar;

  protected CloudPhoneProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemBottomViewBinding codeEntryGroup, LinearLayout codeEntryTab, LinearLayout codeTab,
      View codeTabIndicator, TextView codeTabText, LinearLayout emptyState,
      LayoutNotNetworkBinding loadingState, ItemPhoneDetailLayoutBinding productCard,
      LinearLayout productContent, LinearLayout productTab, View productTabIndicator,
      TextView productTabText, TextView stockTip, IconTextBindingBase toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeEntryGroup = codeEntryGroup;
    setContainedBinding(this.codeEntryGroup);
    this.codeEntryTab = codeEntryTab;
    this.codeTab = codeTab;
    this.codeTabIndicator = codeTabIndicator;
    this.codeTabText = codeTabText;
    this.emptyState = emptyState;
    this.loadingState = loadingState;
    setContainedBinding(this.loadingState);
    this.productCard = productCard;
    setContainedBinding(this.productCard);
    this.productContent = productContent;
    this.productTab = productTab;
    this.productTabIndicator = productTabIndicator;
    this.productTabText = productTabText;
    this.stockTip = stockTip;
    this.toolbar = toolbar;
    setContainedBinding(this.toolbar);
  }
}
