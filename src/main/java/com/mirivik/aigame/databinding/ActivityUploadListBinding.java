package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for layout/activity_upload_list: the title bar with back and edit, the upload list and the
 * installed app list with their counts, empty and load-failed states and retry.
 */
public abstract class ActivityUploadListBinding extends ViewDataBinding {
  public final TextView appCountView;

  public final RecyclerView appListView;

  public final ImageView backView;

  public final TextView editView;

  public final TextView emptyAppView;

  public final TextView emptyUploadView;

  public final LinearLayout loadFailedView;

  public final TextView retryView;

  public final LinearLayout titleBar;

  public final TextView uploadCountView;

  public final RecyclerView uploadListView;

  protected ActivityUploadListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appCountView, RecyclerView appListView, ImageView backView, TextView editView,
      TextView emptyAppView, TextView emptyUploadView, LinearLayout loadFailedView,
      TextView retryView, LinearLayout titleBar, TextView uploadCountView,
      RecyclerView uploadListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCountView = appCountView;
    this.appListView = appListView;
    this.backView = backView;
    this.editView = editView;
    this.emptyAppView = emptyAppView;
    this.emptyUploadView = emptyUploadView;
    this.loadFailedView = loadFailedView;
    this.retryView = retryView;
    this.titleBar = titleBar;
    this.uploadCountView = uploadCountView;
    this.uploadListView = uploadListView;
  }
}
