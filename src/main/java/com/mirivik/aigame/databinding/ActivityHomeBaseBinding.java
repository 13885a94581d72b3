/*
 * Declares the typed view fields and included-layout bindings for a home screen binding. A
 * subclass finds every view in the inflated tree and passes them in, and this constructor stores
 * them once as public final references. The two included layouts arrive as their own bindings and
 * are registered as contained, so rebinds and pending-work checks can reach them. No binding logic
 * lives here: flag tracking and rebinds belong to the concrete subclass.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ActivityHomeBaseBinding extends ViewDataBinding {
  public final FrameLayout mainFrame;

  public final ImageView backgroundImage;

  /**
   * Binding of an included layout rather than a plain view; the subclass invalidates and executes
   * it alongside its own flags.
   */
  public final LayoutLoadingBinding loadingInclude;

  public final LinearLayout sectionOne;

  public final LinearLayout sectionTwo;

  public final LinearLayout sectionThree;

  public final LayoutNotNetworkBinding networkInclude;

  public final TextView titleText;

  public final CardView card;

  public final ViewPager2 pager;

  public final LinearLayout bottomBar;

  public final View divider;

  protected ActivityHomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mainFrame, ImageView backgroundImage, ImageView headlineImage,
      LayoutLoadingBinding loadingInclude, LinearLayout sectionOne, LinearLayout sectionTwo,
      LinearLayout sectionThree, LayoutNotNetworkBinding networkInclude, TextView titleText,
      CardView card, ViewPager2 pager, LinearLayout bottomBar, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainFrame = mainFrame;
    this.backgroundImage = backgroundImage;
    this.loadingInclude = loadingInclude;
    // Registers this binding as the loading include's container; each include gets this right
    // after its field is set, before any rebind is requested.
    setContainedBinding(this.loadingInclude);
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.networkInclude = networkInclude;
    setContainedBinding(this.networkInclude);
    this.titleText = titleText;
    this.card = card;
    this.pager = pager;
    this.bottomBar = bottomBar;
    this.divider = divider;
  }
}
