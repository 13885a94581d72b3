/*
 * Abstract base that exposes the views of a large page layout as public final fields, so callers
 * can use them directly after inflation. A concrete subclass locates the views and passes them
 * through the protected constructor. That constructor forwards the component, root view and local
 * field count to ViewDataBinding and then stores each view. There is no binding logic here.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class FullPageBinding extends ViewDataBinding {
  /**
   * Filled from the root parameter; this is distinct from rootView, which goes to ViewDataBinding.
   */
  public final FrameLayout root;
  public final ImageView avatar;
  public final RoundedImageView avatarImage;
  public final LinearLayout infoLayout;
  public final LinearLayout actionLayout;
  public final RecyclerView recyclerView;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView timeText;
  public final TextView countText;
  public final Button actionButton;
  public final TextView statusText;
  public final TextView nameText;
  public final TextView levelText;
  public final TextView scoreText;
  public final TextView hintText;
  public final TextView footerText;

  /**
   * Parameters are positional. Many neighbouring parameters share a type (TextView in particular),
   * so a subclass that passes two of them in swapped order still compiles but wires the wrong view
   * to the field.
   */
  protected FullPageBinding(Object bindingComponent, View rootView, int localFieldCount
        , FrameLayout root
        , ImageView avatar
        , RoundedImageView avatarImage
        , ImageView bson
        , LinearLayout infoLayout
        , LinearLayout actionLayout
        , RecyclerView recyclerView
        , TextView titleText
        , TextView hintTitle
        , TextView subtitleText
        , TextView timeText
        , TextView countText
        , Button actionButton
        , TextView statusText
        , TextView nameText
        , TextView levelText
        , TextView scoreText
        , TextView hintText
        , TextView footerText
        ) {
    super(bindingComponent, rootView, localFieldCount);
    this.root = root;
    this.avatar = avatar;
    this.avatarImage = avatarImage;
    this.infoLayout = infoLayout;
    this.actionLayout = actionLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.countText = countText;
    this.actionButton = actionButton;
    this.statusText = statusText;
    this.nameText = nameText;
    this.levelText = levelText;
    this.scoreText = scoreText;
    this.hintText = hintText;
    this.footerText = footerText;
  }
}
