package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for layout/activity_share_friend: the share cards in a list, the share buttons and the
 * share image laid out for saving.
 */
public abstract class ControlListBaseBinding extends ViewDataBinding {
  public final FrameLayout aspectFrame;

  public final FrameLayout shareImageLayout;

  public final ImageView cardImage;

  public final ImageView qrCodeImage;

  public final RecyclerView recyclerView;

  public final LinearLayout iconClose;

  public final FrameLayout rootLayout;

  public final TextView titleText;

  public final TextView descText;

  public final TextView shareClose;

  public final TextView shareSaveImage;

  public final TextView shareWeixin;

  public final View shareFriendsCircle;

  protected ControlListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout aspectFrame, FrameLayout shareImageLayout, ImageView cardImage,
      ImageView qrCodeImage, RecyclerView recyclerView, LinearLayout iconClose,
      FrameLayout rootLayout, TextView titleText, TextView descText, TextView shareClose,
      TextView shareSaveImage, TextView shareWeixin, View shareFriendsCircle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aspectFrame = aspectFrame;
    this.shareImageLayout = shareImageLayout;
    this.cardImage = cardImage;
    this.qrCodeImage = qrCodeImage;
    this.recyclerView = recyclerView;
    this.iconClose = iconClose;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.descText = descText;
    this.shareClose = shareClose;
    this.shareSaveImage = shareSaveImage;
    this.shareWeixin = shareWeixin;
    this.shareFriendsCircle = shareFriendsCircle;
  }
}
