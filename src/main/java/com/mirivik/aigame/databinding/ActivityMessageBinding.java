package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.aigame.widgets.Toolbar;

/**
 * Base for layout/activity_message, the message center: the system and user tabs with their marks
 * and the new-message dot, each tab's list and empty state, and the notice line.
 */
public abstract class ActivityMessageBinding extends ViewDataBinding {
  public final SimpleViewBinding emptyMessageSys;

  public final SimpleViewBinding emptyMessageUser;

  public final View msgSysDot;

  public final RecyclerView rvMessageSys;

  public final RecyclerView rvMessageUser;

  public final LinearLayout sysNotice;

  public final FrameLayout sysNoticeContainer;

  public final TextView sysNoticeTv;

  public final View sysNoticeV;

  public final Toolbar titleBar;

  public final TextView toast;

  public final LinearLayout topBar;

  public final LinearLayout userNotice;

  public final FrameLayout userNoticeContainer;

  public final TextView userNoticeTv;

  public final View userNoticeV;

  protected ActivityMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleViewBinding emptyMessageSys, SimpleViewBinding emptyMessageUser, View msgSysDot,
      RecyclerView rvMessageSys, RecyclerView rvMessageUser, LinearLayout sysNotice,
      FrameLayout sysNoticeContainer, TextView sysNoticeTv, View sysNoticeV, Toolbar titleBar,
      TextView toast, LinearLayout topBar, LinearLayout userNotice, FrameLayout userNoticeContainer,
      TextView userNoticeTv, View userNoticeV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyMessageSys = emptyMessageSys;
    setContainedBinding(this.emptyMessageSys);
    this.emptyMessageUser = emptyMessageUser;
    setContainedBinding(this.emptyMessageUser);
    this.msgSysDot = msgSysDot;
    this.rvMessageSys = rvMessageSys;
    this.rvMessageUser = rvMessageUser;
    this.sysNotice = sysNotice;
    this.sysNoticeContainer = sysNoticeContainer;
    this.sysNoticeTv = sysNoticeTv;
    this.sysNoticeV = sysNoticeV;
    this.titleBar = titleBar;
    this.toast = toast;
    this.topBar = topBar;
    this.userNotice = userNotice;
    this.userNoticeContainer = userNoticeContainer;
    this.userNoticeTv = userNoticeTv;
    this.userNoticeV = userNoticeV;
  }
}
