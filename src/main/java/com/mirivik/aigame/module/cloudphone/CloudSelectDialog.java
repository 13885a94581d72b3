/*
 * Bottom sheet that lists the apps passed in and lets the user create a cloud phone instance for
 * one of them. Tapping an item plays a shrink animation, and when it ends AppAnimationListener
 * calls requestCreateInstance. That method sends the create request and shows and hides progress
 * on the hosting NewCloudPhoneFragment. On success it hides the sheet and sends a local refresh
 * broadcast. The list and the fragment come only from the two-argument constructor, and
 * onCreateDialog must build the sheet before onStart expands it.
 */
package com.mirivik.aigame.module.cloudphone;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mirivik.aigame.R;
import com.mirivik.aigame.adapter.BindingItemViewBinder;
import com.mirivik.aigame.adapter.BindingViewHolder;
import com.mirivik.aigame.analytics.ThinkingEvents;
import com.mirivik.aigame.databinding.AppItemBinding;
import com.mirivik.aigame.databinding.CloudSelectDialogBinding;
import com.mirivik.aigame.module.cloudphone.model.ResponseCreatePlaceHolderInstance;
import com.mirivik.aigame.module.guide.GuideUtilKt;
import com.mirivik.aigame.module.home.NewCloudPhoneFragment;
import com.mirivik.aigame.module.market.model.ResponseAppList;
import com.mirivik.aigame.rx.RxSchedulers;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.utility.ClickThrottle;
import com.mirivik.aigame.utility.CommonUtils;
import com.mirivik.aigame.utility.DeviceUtils;
import com.mirivik.aigame.utility.GlideOptions;
import com.mirivik.aigame.utility.ToastUtil;
import com.mirivik.aigame.utility.ToastUtil;

import java.util.Iterator;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class CloudSelectDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    public static final String TAG = CloudSelectDialog.class.getSimpleName();
    private CloudSelectDialogBinding binding;
    private MultiTypeAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Assigned in onCreateDialog. It is used later to expand the sheet in onStart and to hide it
     * after a successful create.
     */
    private BottomSheetBehavior behavior;
    private ResponseAppList apps;
    private NewCloudPhoneFragment fragment;

    /**
     * Leaves fragment and apps null, so the sheet shows an empty list.
     */
    public CloudSelectDialog() {
    }

    public CloudSelectDialog(NewCloudPhoneFragment fragment, ResponseAppList list) {
        this.fragment = fragment;
        this.apps = list;
        // While CommonUtils.isBeforeDeadline() returns true, every non-null app except the one
        // with id 2011 is removed through the iterator of apps.getApps(), and null entries stay.
        // Removing through the iterator avoids a ConcurrentModificationException during the loop.
        if (CommonUtils.isBeforeDeadline()) {
            if (apps != null && apps.getApps() != null) {
                Iterator<ResponseAppList.AppsBean> iterator = apps.getApps().iterator();
                while (iterator.hasNext()) {
                    ResponseAppList.AppsBean bean = iterator.next();
                    if (bean != null && bean.getAppId() != 2011) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickThrottle.getInstance().isRapidClickDefault(v)) {
            return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // DialogFragment calls onCreateDialog before onStart, so behavior is already assigned
        // here. Expanding shows the whole sheet instead of stopping at the peek height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        ThinkingEvents.getSdk().track("event_yuphone_select_dialog");
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_n_settings_layout, null, false);
        dialog.setContentView(binding.getRoot());
        ((View) binding.getRoot().getParent()).setBackgroundColor(getResources().getColor(R.color.transparent));
        behavior = BottomSheetBehavior.from((View) binding.getRoot().getParent());
        // The collapsed peek height is 440 dp, converted to pixels for the device.
        behavior.setPeekHeight(DeviceUtils.dpToPx(440));
        dialog.setCanceledOnTouchOutside(true);
        adapter = new MultiTypeAdapter();
        layoutManager = new LinearLayoutManager(getContext());
        // Every AppsBean item in the adapter is rendered by AppItemBinder.
        adapter.register(ResponseAppList.AppsBean.class, new AppItemBinder());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        if (apps != null) {
            // If apps.getApps() returns null, list.size() throws. The exception is caught and only
            // printed, so the sheet shows with no items.
            try {
                List<ResponseAppList.AppsBean> list = apps.getApps();
                String log = "apps:" + list.size();
                adapter.setItems(list);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dialog;
    }

    /**
     * Binds one app row: name, description and the pic and shadow images, then attaches the click
     * handler.
     */
    public class AppItemBinder extends BindingItemViewBinder<ResponseAppList.AppsBean, AppItemBinding> {

        @Override
        protected int getLayoutId() {
            return R.layout.item_shop_layout;
        }

        @Override
        protected int getVariableId() {
            return 0;
        }

        @Override
        protected void bindItem(BindingViewHolder<AppItemBinding> holder, ResponseAppList.AppsBean bean) {
            super.bindItem(holder, bean);
            holder.getBinding().nameText.setText(bean.getName());
            holder.getBinding().descriptionText.setText(bean.getDescription());
            // getChoiceImageUrls() must be non-null for every bound bean, because both image URLs
            // are read from it directly.
            Glide.with(CloudSelectDialog.this.getContext()).load(bean.getChoiceImageUrls().getPic()).apply(GlideOptions.getOptions()).into(holder.getBinding().picImage);
            Glide.with(CloudSelectDialog.this.getContext()).load(bean.getChoiceImageUrls().getShadow()).apply(GlideOptions.getOptions()).into(holder.getBinding().shadowImage);
            holder.itemView.setOnClickListener(view -> {
                // An upcoming app only shows a "coming soon" toast. Any other app plays the shrink
                // animation, and instance creation starts when the animation ends.
                if (bean.isUpcoming()) {
                    ToastUtil.showToast("即将上线，敬请期待");
                } else {
                    CommonUtils.playShrinkAnimation(view, new AppAnimationListener(this, bean));
                }
            });
        }

        /**
         * AppAnimationListener holds only this binder, so it uses this accessor to reach the
         * enclosing dialog.
         */
        CloudSelectDialog getDialog() {
            return CloudSelectDialog.this;
        }
    }

    /**
     * Does nothing when no user is signed in. Progress is shown as sticky on the fragment, and
     * both the result path and the error path hide it before anything else.
     */
    void requestCreateInstance(int appId) {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            fragment.showProgressSticky();
            RxSchedulers.subscribeAsync(ApiProvide.requestCreatePlaceHolder(userInfo.getToken(),
                    userInfo.getUserId(), appId),
                    instance -> {
                        fragment.hideProgress();
                        // errcode 0 is success. The sheet is hidden, a local broadcast with action
                        // com.mirivik.aigame.action.refresh is sent, and the result is tracked
                        // with the new instance id, or an empty string when the reply has no
                        // instance.
                        if (instance.getErrcode() == 0) {
                            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                            LocalBroadcastManager.getInstance(fragment.getContext()).sendBroadcast(new Intent("com.mirivik.aigame.action.refresh"));
                            ResponseCreatePlaceHolderInstance.InstanceBean instanceBean = instance.getInstance();
                            ThinkingEvents.trackCreateYuphoneResult(true, instanceBean != null ?
                                            (instanceBean.getInstanceId() + "") : "",
                                    GuideUtilKt.channelName(appId),"");
                            if (instanceBean != null) {
                                String log = "instance:" + instanceBean.toString();
                            }
                        } else if (instance.getErrcode() == 1008) {
                            ToastUtil.showToast("您创建的云手机数量超过限制！");
                            ThinkingEvents.trackCreateYuphoneResult(false, "", GuideUtilKt.channelName(appId),"超过限制");
                        } else {
                            ToastUtil.showToast("当前网络异常，请稍后重试！");
                            ThinkingEvents.trackCreateYuphoneResult(false, "", GuideUtilKt.channelName(appId),"其他");
                        }
                    },
                    e -> {
                        e.printStackTrace();
                        fragment.hideProgress();
                        ToastUtil.showToast("当前网络异常，请稍后重试！");
                        ThinkingEvents.trackCreateYuphoneResult(false, "", GuideUtilKt.channelName(appId),
                                e.getMessage());
                    });
        }
    }
}
