/*
 * Shows a VMMessage in the item_messages layout by handing the item to the data-binding view
 * binder under variable id 2; formatPushTime turns a message's pushTime into display text with the
 * app-wide formatter.
 */
package com.mirivik.aigame.module.message;

import com.mirivik.aigame.App;
import com.mirivik.aigame.R;
import com.mirivik.aigame.databinding.TextPairBinding2;
import com.mirivik.aigame.adapter.BindingViewHolder;
import com.mirivik.aigame.adapter.BindingItemViewBinder;
import com.mirivik.aigame.utility.AppPrefs;

public class MessageItemAdapter extends BindingItemViewBinder<VMMessage, TextPairBinding2> {

  /**
   * Formats with the application context taken from App.getInstance(), so it needs no view or
   * holder.
   */
  public static String formatPushTime(VMMessage message) {
    return AppPrefs.formatTimestamp(App.getInstance(), message.getPushTime());
  }

  @Override
  protected int getVariableId() {
    return 2;
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_messages;
  }

  @Override
  public void bindItem(BindingViewHolder<TextPairBinding2> holder,
      VMMessage item) {
    super.bindItem(holder, item);

  }

}
