/*
 * Placeholder card whose shield switches between an add panel and a login panel by login state.
 * Tapping add may refresh the cached app list in the background, plays a press animation, then
 * opens CloudSelectDialog with GlobalState.appList. Tapping login either refreshes the current VM
 * or opens LoginActivity.
 */
package com.mirivik.aigame.module.cloudphone.template;

import android.view.View;
import android.view.animation.Animation;

import com.bumptech.glide.Glide;
import com.mirivik.aigame.R;
import com.mirivik.aigame.analytics.ThinkingEvents;
import com.mirivik.aigame.base.GlobalState;
import com.mirivik.aigame.databinding.ActionPanelBaseBinding;
import com.mirivik.aigame.module.cloudphone.CloudSelectDialog;
import com.mirivik.aigame.module.cloudphone.RefreshManager;
import com.mirivik.aigame.module.cloudphone.bean.VMPlaceHolder;
import com.mirivik.aigame.module.home.NewCloudPhoneFragment;
import com.mirivik.aigame.module.login.LoginActivity;
import com.mirivik.aigame.rx.RxSchedulers;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.utility.AppPrefs;
import com.mirivik.aigame.utility.ClickGuard;
import com.mirivik.aigame.utility.CommonUtils;

public class VMAddAnotherTemplate extends BaseVMObjectTemplate<VMPlaceHolder, ActionPanelBaseBinding> {
    public static final String TAG = "VMAddAnotherTemplate";
    /**
     * Kept as its own field because the base class holds its fragment privately; it supplies the
     * context, the fragment manager and the dialog owner.
     */
    private NewCloudPhoneFragment xCloudPhoneFragment;

    public VMAddAnotherTemplate(NewCloudPhoneFragment fragment) {
        super(fragment);
        xCloudPhoneFragment = fragment;
    }

    @Override
    public int getShieldLayoutId() {
        return R.layout.new_vm_add_another;
    }

    private void requestAppList() {
        // only re-fetch when there is no cached list or it is at least 600 time units old
        if (GlobalState.lastEventTime == -1 || GlobalState.lastRequestTime == -1 || (GlobalState.lastRequestTime - GlobalState.lastEventTime) >= 600) {
            // A non-null response with errcode 0 updates both the saved prefs and
            // GlobalState.appList; any other result leaves the timestamps as they were, so the
            // next click retries.
            RxSchedulers.subscribeAsync(ApiProvide.requestAppList("all", "all"), r -> {
                if (r != null && r.getErrcode() == 0) {
                    String log = "response:" + r.toString();
                    AppPrefs.setScriptAppList(r);
                    GlobalState.appList = r;
                    // Syncing lastEventTime to lastRequestTime makes their difference 0: at 1000
                    // and 1700 the gap of 700 triggers a fetch, after which both are 1700 and no
                    // fetch happens until lastRequestTime moves 600 further.
                    GlobalState.lastEventTime = GlobalState.lastRequestTime;
                }
            });

        }
    }

    @Override
    public void refresh(VMPlaceHolder placeHolder) {
        // Must come first, because it inflates shieldViewDataBinding on the first refresh and the
        // lines below dereference it.
        super.refresh(placeHolder);
        if (UserManager.getInstance().isLoggedIn()) {
            shieldViewDataBinding.addLayout.setVisibility(View.VISIBLE);
            shieldViewDataBinding.loginLayout.setVisibility(View.GONE);
        } else {
            shieldViewDataBinding.addLayout.setVisibility(View.GONE);
            shieldViewDataBinding.loginLayout.setVisibility(View.VISIBLE);
        }

        // Hides the info area and shows a fixed add icon as the cover, since a placeholder has no
        // VM data to show.
        homeItemBaseBinding.infoLayout.setVisibility(View.GONE);
        Glide.with(xCloudPhoneFragment.getContext()).load(R.drawable.phone_icon_add).into(homeItemBaseBinding.coverImage);
        // Listeners are set on every refresh and replace the previous ones, so repeated refreshes
        // do not stack handlers.
        shieldViewDataBinding.addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rapid repeat tap or a failed network check ends the click before any request
                // or animation.
                if(ClickGuard.isRapidClick(v))return;
                if (!AppPrefs.checkNetwork()) return;
                requestAppList();
                CommonUtils.playPressAnimation(shieldViewDataBinding.addIcon, new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // Exceptions while showing the dialog are caught and printed, so a failure
                        // here leaves the card as it is.
                        try {
                            shieldViewDataBinding.addIcon.clearAnimation();
                            // Reads GlobalState.appList at animation end, so if the async fetch
                            // has not returned yet, the dialog gets the previously cached list.
                            CloudSelectDialog dialog = new CloudSelectDialog(xCloudPhoneFragment, GlobalState.appList);
                            dialog.show(xCloudPhoneFragment.getFragmentManager(), "settings");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                ThinkingEvents.trackAddDevice("add_new_button");
            }
        });
        shieldViewDataBinding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickGuard.isRapidClick(v))return;
                if (!AppPrefs.checkNetwork()) return;
                // Login state is checked again at tap time: if the user logged in since the last
                // refresh, the panels switch and the current VM is refreshed instead of opening
                // login.
                if (UserManager.getInstance().isLoggedIn()) {
                    shieldViewDataBinding.addLayout.setVisibility(View.VISIBLE);
                    shieldViewDataBinding.loginLayout.setVisibility(View.GONE);
                    RefreshManager.getInstance().refreshCurrentVm(RefreshManager.RefreshSource.BackTask, true);
                    UserInfo userInfo = UserManager.getInstance().getUserInfo();
                    String loginType = AppPrefs.getLoginType();
                    // The exception-login event is tracked only when user info exists, tagged with
                    // the stored login type.
                    if(userInfo != null){
                        ThinkingEvents.trackExceptionLogin(loginType);
                    }
                } else {
                    // Not logged in: open the login screen with source "home".
                    LoginActivity.startWithSource(xCloudPhoneFragment.getContext(), "home");
                }
            }
        });

    }
}
