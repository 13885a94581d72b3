package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.widgets.Toolbar;

/**
 * Base for layout/activity_about_us: the about screen with its title bar, version and the two
 * policy rows.
 */
public abstract class ActivityAboutUsBinding extends ViewDataBinding {
  public final LinearLayout eula;

  public final LinearLayout privacyPolicy;

  public final LinearLayout root;

  public final Space appBar;

  public final Toolbar toolbar;

  public final TextView versionCode;

  protected ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logo, LinearLayout eula, LinearLayout privacyPolicy, LinearLayout root,
      Space appBar, Toolbar toolbar, TextView versionCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eula = eula;
    this.privacyPolicy = privacyPolicy;
    this.root = root;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.versionCode = versionCode;
  }
}
