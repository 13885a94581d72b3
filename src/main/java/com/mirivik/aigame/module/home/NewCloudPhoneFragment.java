/*
 * Hosts the home screen's horizontal pager, where each page is one cloud phone instance and the
 * last page is an "add another" placeholder, built from the VM list LiveData of
 * CloudPhoneViewModel. On each accepted list it records the current page and the known instance
 * ids in the view model, picks a target page, rebuilds the adapter, and shows either a dot
 * indicator or an "n/total" counter. It also joins the shared MQTT callback list, adds per-user
 * and per-instance topics, and passes status and income messages to the child page whose instance
 * matches the sender. A main-thread handler hides a network prompt after a delay and refreshes the
 * current page's template once paging settles.
 */
package com.mirivik.aigame.module.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.zenralix.mqtt.LbeMqttCallback;
import com.zenralix.mqtt.LbeMqttMessage;
import com.mirivik.aigame.App;
import com.mirivik.aigame.R;
import com.mirivik.aigame.base.BaseFragment;
import com.mirivik.aigame.base.GlobalState;
import com.mirivik.aigame.databinding.ActivityHomeBaseBinding;
import com.mirivik.aigame.module.cloudphone.RefreshManager;
import com.mirivik.aigame.module.cloudphone.bean.PlaceHolderType;
import com.mirivik.aigame.module.cloudphone.bean.VMInstance;
import com.mirivik.aigame.module.cloudphone.bean.VMObject;
import com.mirivik.aigame.module.cloudphone.bean.VMPlaceHolder;
import com.mirivik.aigame.module.cloudphone.CloudPhoneViewModel;
import com.mirivik.aigame.module.cloudphone.MqttSessionState;
import com.mirivik.aigame.module.cloudphone.VMCacheManager;
import com.mirivik.aigame.module.guide.GuideUtilKt;
import com.mirivik.aigame.module.me.ServiceCenterActivity;
import com.mirivik.aigame.module.message.MessageActivity;
import com.mirivik.aigame.module.message.MessageViewModel;
import com.mirivik.aigame.module.message.VMMessage;
import com.mirivik.aigame.module.script.bean.EventIncome;
import com.mirivik.aigame.module.script.bean.EventStatus;
import com.mirivik.aigame.mqtt.MqttPscClient;
import com.mirivik.aigame.mqtt.MqttPscService;
import com.mirivik.aigame.analytics.ThinkingEvents;
import com.mirivik.aigame.support.support.resource.Resource;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.utility.AppPrefs;
import com.mirivik.aigame.utility.ClickGuard;
import com.mirivik.aigame.utility.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.json.JSONObject;

/**
 * Implements LbeMqttCallback so the fragment can sit in GlobalState.mqttCallbacks; of the four
 * callbacks, only messageArrived does any work.
 */
public class NewCloudPhoneFragment extends BaseFragment<ActivityHomeBaseBinding> implements LbeMqttCallback {


    public static final String TAG = NewCloudPhoneFragment.class.getSimpleName();

    private VMObjectPagerAdapter homePagerAdapter;
    private CloudPhoneViewModel viewModel;
    /**
     * False while the user drags or the pager settles. A successful list that arrives then is
     * ignored entirely, with no rebuild and no subscription, so the adapter is never replaced in
     * the middle of a swipe.
     */
    private boolean isViewPagerIdle = true;
    /**
     * Pixel sizes converted from dp in init. An unselected dot is a square of indictorWidth; the
     * selected dot is indictorWidthSelect wide and indictorWidth high, with margin4dp on each
     * side.
     */
    private int margin4dp = 0;
    private int indictorWidth = 0;
    private int indictorWidthSelect = 0;
    /**
     * Holds one ImageView per page, but only when there are 2 to 14 pages; it stays empty for a
     * single page or 15 or more, which turns updateIndictor into a no-op.
     */
    private ArrayList<ImageView> indicatorImages = new ArrayList<>();
    /**
     * Index of the dot currently drawn as selected; reset to 0 whenever the indicator is rebuilt,
     * because the first dot is drawn selected.
     */
    private int lastPosition = 0;
    private MessageViewModel messageViewModel;
    private UserInfo userInfo;
    /**
     * Value to select on the next rebuild, compared against instance ids in getTargetItemIndex; -1
     * means no pending jump. It is consumed and reset only when the instance count is unchanged.
     */
    private int jumpInstance = -1;

    /**
     * Static, so the margin outlives this fragment instance; init applies it again to a newly
     * created pager. -1 means it was never set.
     */
    private static int viewPagerMargin = -1;
    /**
     * Message codes for uiHandler: 1 hides the network prompt card, 2 refreshes the template of
     * the current page.
     */
    public final static int code_hide_totast = 1;
    public final static int code_refresh_vm = 2;

    /**
     * Returns the id of the object on the pager's current page. It returns 0 when the list is
     * empty, when the id is not positive, or on any exception, such as a current index past the
     * end of the list.
     */
    private int getCurrentInstanceId() {
        try {
            int targetItemIndex = mDataBinding.pager.getCurrentItem();
            if (homePagerAdapter.getVmObjectList().size() == 0) {
                return 0;
            }
            VMObject vmObject = homePagerAdapter.getVmObjectList().get(targetItemIndex);
            if (vmObject != null && vmObject.getVMObjectId() > 0) {
                return (int) vmObject.getVMObjectId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Maps the current page's app id to a channel name through GuideUtilKt. Any object with a
     * positive id is cast to VMInstance; a failed cast or any other exception yields "", as does
     * an empty list.
     */
    private String getCurrnetInstanceType() {
        try {
            int targetItemIndex = mDataBinding.pager.getCurrentItem();
            if (homePagerAdapter.getVmObjectList().size() == 0) {
                return "";
            }
            VMObject vmObject = homePagerAdapter.getVmObjectList().get(targetItemIndex);
            if (vmObject != null && vmObject.getVMObjectId() > 0) {
                return GuideUtilKt.channelName(((VMInstance)vmObject).getAppId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Bound to the main looper, so both message codes run on the UI thread and may touch the
     * binding's views.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case code_hide_totast:
                    // Ends the prompt shown by showNetWorkPrompt.
                    mDataBinding.card.setVisibility(View.GONE);
                    break;
                // Posted 300 ms after the pager becomes idle. It finds the current page's fragment
                // in the adapter's fragment map, whose keys are ids turned into strings with + "",
                // so the lookup must use the same form. A page whose fragment is not in the map is
                // skipped.
                case code_refresh_vm: {
                    try {
                        // 刷新当前item的模版
                        int targetItemIndex = mDataBinding.pager.getCurrentItem();
                        if (homePagerAdapter.getVmObjectList().size() == 0) {
                            return;
                        }
                        VMObject vmObject = homePagerAdapter.getVmObjectList().get(targetItemIndex);
                        if (homePagerAdapter.getFragmentMap() != null && homePagerAdapter.getFragmentMap().containsKey(vmObject.getVMObjectId() + "")) {
                            VMObjectFragment vmObjectFragment = homePagerAdapter.getFragmentMap().get(vmObject.getVMObjectId() + "");
                            if (vmObjectFragment != null) {
                                vmObjectFragment.refreshTemplate();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }

        }
    };

    public Handler getUiHandler() {
        return uiHandler;
    }
    // Fragment 生命周期回调
    private FragmentManager.FragmentLifecycleCallbacks mFragmentLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {

        // Each of these child-fragment lifecycle callbacks only builds a string that describes the
        // event and the fragment; none of them changes state.
        @Override
        public void onFragmentAttached(FragmentManager fm, Fragment fragment, Context context) {
            String attachedLog = "onFragmentAttached--" + fragment;
        }

        @Override
        public void onFragmentActivityCreated(FragmentManager fm, Fragment fragment, Bundle savedInstanceState) {
            String activityCreatedLog = "onFragmentActivityCreated--" + fragment;
        }

        @Override
        public void onFragmentCreated(FragmentManager fm, Fragment fragment, Bundle savedInstanceState) {
            String createdLog = "onFragmentCreated--" + fragment;
        }

        @Override
        public void onFragmentDetached(FragmentManager fm, Fragment fragment) {
            String detachedLog = "onFragmentDetached--" + fragment;
        }

        @Override
        public void onFragmentDestroyed(FragmentManager fm, Fragment fragment) {
            String destroyedLog = "onFragmentDestroyed--" + fragment;
        }
    };

    /**
     * Factory that stores args through setArguments, so the framework can restore them when it
     * recreates the fragment.
     */
    public static NewCloudPhoneFragment newInstance(Bundle args) {

        NewCloudPhoneFragment fragment = new NewCloudPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getBindLayout() {
        return R.layout.new_fragment_cloud_phone;
    }

    @Override
    protected void init() {
        // Converts indicator sizes once, before any list arrives. The adapter is created with an
        // empty list and attached before the LiveData observer is registered, so the methods that
        // read homePagerAdapter find it non-null even before the first refresh replaces it.
        DeviceUtils.applyStatusBarPadding(mDataBinding.sectionThree);
        margin4dp = DeviceUtils.dpToPx(4);
        indictorWidth = DeviceUtils.dpToPx(5);
        indictorWidthSelect = DeviceUtils.dpToPx(16);

        try {
            // Starts the MQTT service only when no client singleton exists yet.
            if (MqttPscClient.getInstance() == null) {
                MqttPscService.startService(getContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removed in onDestroyView. The list observer adds it again if it is missing, and its
        // contains check keeps it from being registered twice.
        GlobalState.mqttCallbacks.add(this);
        // Keeps three pages on each side of the current one created, so neighbouring fragments can
        // receive MQTT updates and template refreshes.
        mDataBinding.pager.setOffscreenPageLimit(3);
        homePagerAdapter = new VMObjectPagerAdapter(this, new ArrayList<>());
        mDataBinding.pager.registerOnPageChangeCallback(onPageChangeListener);
        // Forwards touches on the bottom bar to the pager, so a swipe there also turns pages. It
        // returns the pager's result, or false if dispatch throws.
        mDataBinding.bottomBar.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    return mDataBinding.pager.dispatchTouchEvent(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        mDataBinding.pager.setAdapter(homePagerAdapter);

        // 注册Fragment 生命周期回调
        getChildFragmentManager().registerFragmentLifecycleCallbacks(mFragmentLifecycleCallbacks, false);

        // Applies a margin set by an earlier instance of this fragment, because viewPagerMargin is
        // static.
        if (viewPagerMargin != -1) {
            setViewPagerMargin(viewPagerMargin);
        }

        // Shows the network view at once when offline; the observer decides later what stays
        // visible.
        if (!AppPrefs.checkNetwork()) {
            mDataBinding.networkInclude.getRoot().setVisibility(View.VISIBLE);
        }

        mDataBinding.backgroundImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isRapidClick(v)) {
                    return;
                }
                if (!AppPrefs.checkNetwork()) {
                    return;
                }
                // Falls back to id 0 and type "" when the current page is the placeholder.
                ServiceCenterActivity.start(getActivity(), getCurrentInstanceId() ,getCurrnetInstanceType());
            }
        });

        mDataBinding.mainFrame.setOnClickListener(v -> {
            if (ClickGuard.isRapidClick(v)) {
                return;
            }
            MessageActivity.start(getContext());
        });

        // 监听vm列表刷新
        viewModel = androidx.lifecycle.ViewModelProviders.of(this).get(CloudPhoneViewModel.class);
        // The loading view, the network view and sectionOne (the pager area) are set as a trio in
        // each state, so exactly one of them is shown. The branches are: SUCCESS with data,
        // SUCCESS with null data, ERROR and LOADING.
        viewModel.getVmListResource().observe(this, vmListResource -> {
            if (vmListResource == null) {
                return;
            }
            // The refresh type stored with the resource decides between updating the current page
            // in place and rebuilding the whole pager.
            RefreshManager.RefreshType refreshType = (RefreshManager.RefreshType) vmListResource.getExtra("RefreshType");
            String statusLog = "vm list viewMode status:" + vmListResource.status + " " + (refreshType != null ? refreshType.toString() : "");
            if (vmListResource.status == Resource.Status.SUCCESS) {
                List<VMInstance> vmInstanceList = vmListResource.data;
                userInfo = UserManager.getInstance().getUserInfo();
                if (vmInstanceList != null) {
                    mDataBinding.loadingInclude.getRoot().setVisibility(View.GONE);
                    mDataBinding.networkInclude.getRoot().setVisibility(View.GONE);
                    mDataBinding.sectionOne.setVisibility(View.VISIBLE);

                    if (vmInstanceList.size() > 0) {
                        // Joins the instance ids with commas for analytics; ids 11 and 12 give
                        // "11,12" with a count of 2.
                        StringBuilder vmIds = new StringBuilder();
                        for (int i = 0; i < vmInstanceList.size(); i++) {
                            vmIds.append(vmInstanceList.get(i).getInstanceId());
                            if (i < vmInstanceList.size() - 1) {
                                vmIds.append(",");
                            }
                        }
                        ThinkingEvents.setLatestDeviceList(vmIds.toString(), vmInstanceList.size());
                        userInfo = UserManager.getInstance().getUserInfo();
                        // While the pager is scrolling, the whole update below is dropped; the
                        // next list delivered while idle is applied instead.
                        if (isViewPagerIdle) {
                            try {
                                if (!GlobalState.mqttCallbacks.contains(this)) {
                                    GlobalState.mqttCallbacks.add(this);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Adds the per-user topic built from the user id, so user 42 gives
                            // "script/42/android", to the shared topic collection that
                            // subscriptAllTopic later uses.
                            if (userInfo != null) {
                                // 添加订阅
                                MqttSessionState.mqttTopics.add(String.format("script/%s/android", userInfo.getUserId() + ""));
                            }
                            List<VMObject> vmObjectList = new ArrayList<>();
                            for (int i = 0; i < vmInstanceList.size(); i++) {
                                VMInstance vmInstance = vmInstanceList.get(i);
                                // An instance with an empty name gets no push topic but still gets
                                // a page.
                                if (!TextUtils.isEmpty(vmInstance.getInstanceName())) {
                                    MqttSessionState.mqttTopics.add(String.format("script/%s/push", vmInstance.getInstanceName()));
                                } else {
                                    String emptyNameLog = "instanceName is null:" + vmInstance.toString();
                                }
                                vmObjectList.add(vmInstance);
                            }
                            // The placeholder always comes last, so the pager holds the instance
                            // count plus one pages; two instances make three pages.
                            vmObjectList.add(new VMPlaceHolder(PlaceHolderType.Add_Another));
                            // A partial update happens only when pages already exist and the
                            // refresh is of type Single_SnapShot or Single_VM. The current page's
                            // data is then updated in place and the method returns, skipping the
                            // rebuild, the screenshot refresh and the MQTT subscription below.
                            if (homePagerAdapter.getVmObjectList() != null && homePagerAdapter.getVmObjectList().size() > 0 && (refreshType == RefreshManager.RefreshType.Single_SnapShot || refreshType == RefreshManager.RefreshType.Single_VM)) {
                                // 刷新当前item
                                try {
                                    refreshCurrentVM(vmObjectList);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            }
                            // A full rebuild is followed by a screenshot refresh for whatever page
                            // refresh selected.
                            refresh(vmObjectList);
                            RefreshManager.getInstance().refreshCurrentScreenshot(RefreshManager.RefreshSource.LiveDataObserve, false);
                            // 监听到数据，立马进行订阅
                            try {
                                // Subscribes to every topic at once if connected, asks the client
                                // to connect if not, and starts the service if no client exists.
                                MqttPscClient mqttPscClient = MqttPscClient.getInstance();
                                String connectLog = "mqtt未连接 MqttPscClient is null:" + (mqttPscClient == null);
                                if (mqttPscClient != null) {
                                    if (mqttPscClient.isConnect()) {
                                        mqttPscClient.subscriptAllTopic();
                                    } else {
                                        mqttPscClient.sendDoClientConnection();
                                    }
                                } else {
                                    MqttPscService.startService(getContext());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // An empty list shows only the placeholder. With one page, initIndicator
                        // hides both the dots and the counter.
                        List<VMObject> vmObjectList = new ArrayList<>();
                        vmObjectList.add(new VMPlaceHolder(PlaceHolderType.Add_Another));
                        refresh(vmObjectList);
                        initIndicator(getContext(), vmObjectList.size());

                    }
                } else {
                    // Null data is treated as an empty list when the network is up and as a
                    // connection problem when it is down.
                    if (DeviceUtils.isNetworkAvailable(App.getInstance())) {
                        mDataBinding.networkInclude.getRoot().setVisibility(View.GONE);
                        mDataBinding.loadingInclude.getRoot().setVisibility(View.GONE);
                        mDataBinding.sectionOne.setVisibility(View.VISIBLE);
                        List<VMObject> vmObjectList = new ArrayList<>();
                        vmObjectList.add(new VMPlaceHolder(PlaceHolderType.Add_Another));
                        refresh(vmObjectList);
                        initIndicator(getContext(), vmObjectList.size());
                    } else {
                        mDataBinding.networkInclude.getRoot().setVisibility(View.VISIBLE);
                        mDataBinding.loadingInclude.getRoot().setVisibility(View.GONE);
                        mDataBinding.sectionOne.setVisibility(View.GONE);
                    }
                }
            } else if (vmListResource.status == Resource.Status.ERROR) {
                // A count above 1 means real pages are showing besides the placeholder, so on
                // ERROR the existing pages stay visible. With nothing but the placeholder, the
                // network view replaces the pager.
                if (homePagerAdapter != null && homePagerAdapter.getItemCount() > 1) {
                    mDataBinding.loadingInclude.getRoot().setVisibility(View.GONE);
                    mDataBinding.networkInclude.getRoot().setVisibility(View.GONE);
                    mDataBinding.sectionOne.setVisibility(View.VISIBLE);
                    try {
                        homePagerAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    mDataBinding.loadingInclude.getRoot().setVisibility(View.GONE);
                    mDataBinding.networkInclude.getRoot().setVisibility(View.VISIBLE);
                    mDataBinding.sectionOne.setVisibility(View.GONE);
                }
            } else if (vmListResource.status == Resource.Status.LOADING) {
                // The loading view appears only when no real pages are shown yet, so a background
                // reload never hides the current pages.
                if (homePagerAdapter != null && homePagerAdapter.getItemCount() > 1) {
                    mDataBinding.loadingInclude.getRoot().setVisibility(View.GONE);
                    mDataBinding.networkInclude.getRoot().setVisibility(View.GONE);
                    mDataBinding.sectionOne.setVisibility(View.VISIBLE);
                } else {
                    mDataBinding.loadingInclude.getRoot().setVisibility(View.VISIBLE);
                    mDataBinding.networkInclude.getRoot().setVisibility(View.GONE);
                    mDataBinding.sectionOne.setVisibility(View.GONE);
                }
            }
        });
        mDataBinding.networkInclude.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isRapidClick(v)) {
                    return;
                }
                // Both refreshes pass true, and only when the network check passes; an offline tap
                // does nothing.
                if (AppPrefs.checkNetwork()) {
                    // 刷新云机列表
                    RefreshManager.getInstance().refreshVmList(RefreshManager.RefreshSource.NetworkRetry, true);
                    // 刷新当前屏幕截图
                    RefreshManager.getInstance().refreshCurrentScreenshot(RefreshManager.RefreshSource.NetworkRetry, true);
                }
            }
        });
        try {
            // Notifies the adapter that was just attached; the exception is caught and printed.
            homePagerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reports the home page view with "signin" or "not_signin" and the stored login type.
        ThinkingEvents.trackHomePage(UserManager.getInstance().isLoggedIn() ? "signin" : "not_signin", 0, AppPrefs.getLoginType());

        // 小红点
        messageViewModel = androidx.lifecycle.ViewModelProviders.of(getActivity()).get(MessageViewModel.class);
        // The message view model is scoped to the activity, so the unread list is shared with
        // other screens. System messages and messages for the current user are counted, and the
        // divider is shown as the unread dot when the count is above zero.
        messageViewModel.getUnreadMessages().observe(this, vmMessages -> {
            if (vmMessages != null) {
                int unreadCount = 0;
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                for (int i = 0; i < vmMessages.size(); i++) {
                    VMMessage vmMessage = vmMessages.get(i);
                    if ("system".equals(vmMessage.getType()) || (userInfo != null && vmMessage.getUserId() == userInfo.getUserId())) {
                        unreadCount++;
                    }
                }
                if (unreadCount > 0) {
                    mDataBinding.divider.setVisibility(View.VISIBLE);
                } else {
                    mDataBinding.divider.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Only stores the value; the pager moves on the next refresh, and only if that refresh keeps
     * the same instance count.
     */
    public void jumpInstance(int index) {
        jumpInstance = index;
    }

    /**
     * Chooses the page to show after a rebuild by comparing the new list's instance count with the
     * count recorded by recordOldViewPagerInfos. With equal counts it applies a pending jump, then
     * the remembered instance id, then the remembered placeholder type, each later match
     * overriding the earlier one. With old ids {5,7} and a new list [5,7,placeholder] with 7
     * remembered, the result is 1.
     */
    private int getTargetItemIndex(List<VMObject> vmObjectList) {
        int targetItemIndex = 0;
        try {
            List<Integer> vmInstanceIds = new ArrayList<>();
            for (VMObject vmObject : vmObjectList) {
                if (vmObject instanceof VMInstance) {
                    vmInstanceIds.add(((VMInstance) vmObject).getInstanceId());
                }
            }
            // Only the counts are compared, so a list where one id has been swapped for another
            // still takes this selection branch.
            if (vmInstanceIds.size() == viewModel.getSelectedIds().size()) {
                // 更新选择指定index
                if (jumpInstance != -1) {
                    viewModel.setSelectedIndex(jumpInstance);
                    jumpInstance = -1;
                }
                // 普通刷新获取viewpager当前index
                if (viewModel.getSelectedIndex() != -1) {
                    for (int i = 0; i < vmObjectList.size(); i++) {
                        VMObject vmObject = vmObjectList.get(i);
                        if (vmObject instanceof VMInstance && ((VMInstance) vmObject).getInstanceId() == viewModel.getSelectedIndex()) {
                            targetItemIndex = i;
                            break;
                        }
                    }
                }
                // 从PlaceHolder进来的，获取PlaceHolderItem的index
                if (viewModel.getPlaceHolderType() != null) {
                    for (int i = 0; i < vmObjectList.size(); i++) {
                        VMObject vmObject = vmObjectList.get(i);
                        if (vmObject instanceof VMPlaceHolder && ((VMPlaceHolder) vmObject).getPlaceHolderType() == viewModel.getPlaceHolderType()) {
                            targetItemIndex = i;
                            break;
                        }
                    }
                }
            } else {
                int newVmId = -1;
                // With different counts, the first new id not seen before is the target. Old ids
                // {5,7} and a new list [5,7,9,placeholder] give 9 at index 2.
                for (int vmId : AppPrefs.orEmpty(vmInstanceIds)) {
                    if (!viewModel.getSelectedIds().contains(vmId)) {
                        newVmId = vmId;
                        break;
                    }
                }
                // 找到新增的vmId所在的index
                if (newVmId != -1) {
                    for (int i = 0; i < vmObjectList.size(); i++) {
                        VMObject vmObject = vmObjectList.get(i);
                        if (vmObject instanceof VMInstance && ((VMInstance) vmObject).getInstanceId() == newVmId) {
                            // If the new entry is itself a placeholder instance and the old list
                            // had instances, it is marked as a new phone and given the total page
                            // count, 4 in the example above.
                            targetItemIndex = i;
                            // 待实例
                            if (((VMInstance) vmObject).isPlaceholder() && viewModel.getSelectedIds().size() != 0) {
                                ((VMInstance) vmObject).setNewPhone(true);
                                ((VMInstance) vmObject).setSize(vmObjectList.size());
                            }
                            break;
                        }
                    }
                } else {
                    String notFoundLog = "无法找到新增的vmId = " + newVmId;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 0, the first page, is the fallback when nothing matches or an exception occurs.
        return targetItemIndex;
    }

    /**
     * Must run before the adapter is replaced, because it reads the old adapter's list. It resets
     * the view model, collects every old instance id into selectedIds, and records the current
     * page either as an instance id with the placeholder type cleared, or as a placeholder type
     * with the selected index set to -1. On failure it resets again, so no stale partial state is
     * left.
     */
    private void recordOldViewPagerInfos(ViewPager2 pager, CloudPhoneViewModel viewModel) {
        try {
            viewModel.reset();
            // 临时记录当前ViewPager的位置，记录选中类型
            if (AppPrefs.isNotEmpty(homePagerAdapter.getVmObjectList())) {
                int currentIndex = pager.getCurrentItem();
                for (int i = 0; i < homePagerAdapter.getVmObjectList().size(); i++) {
                    VMObject vmObject = homePagerAdapter.getVmObjectList().get(i);
                    if (vmObject instanceof VMInstance) {
                        if (i == currentIndex) {
                            // 记录index
                            viewModel.setPlaceHolderType(null);
                            viewModel.setSelectedIndex(((VMInstance) vmObject).getInstanceId());
                        }
                        viewModel.getSelectedIds().add(((VMInstance) vmObject).getInstanceId());
                    } else if (vmObject instanceof VMPlaceHolder) {
                        if (i == currentIndex) {
                            // 记录type
                            viewModel.setPlaceHolderType(((VMPlaceHolder) vmObject).getPlaceHolderType());
                            viewModel.setSelectedIndex(-1);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            viewModel.reset();
        }
    }

    /**
     * Rebuilds the pager for a new list; a null list falls back to the adapter's current list. The
     * page-change callback is unregistered around setCurrentItem, so the jump to the target page
     * does not run onPageSelected and its refresh requests.
     */
    private synchronized void refresh(List<VMObject> newVmObjectList) {
        if (newVmObjectList == null && homePagerAdapter != null) {
            newVmObjectList = homePagerAdapter.getVmObjectList();
        }
        recordOldViewPagerInfos(mDataBinding.pager, viewModel);
        try {
            int targetItemIndex = getTargetItemIndex(newVmObjectList);
            // 刷新adapter
            homePagerAdapter = new VMObjectPagerAdapter(this, newVmObjectList);
            String sizeLog = "refresh newVmObjectList:" + newVmObjectList.size();
            mDataBinding.pager.setAdapter(homePagerAdapter);
            initIndicator(getContext(), newVmObjectList.size());
            mDataBinding.pager.unregisterOnPageChangeCallback(onPageChangeListener);
            // false jumps straight to the target page without a scroll animation.
            mDataBinding.pager.setCurrentItem(targetItemIndex, false);
            // Records the current object in VMCacheManager, as onPageSelected does on a user
            // swipe.
            VMObject currentVMObject = newVmObjectList.get(targetItemIndex);
            // 记录下最新的currentInstance
            VMCacheManager.getInstance().setCurrentInstance(currentVMObject);
            if (currentVMObject instanceof VMInstance) {
                // Right after setAdapter the page fragment may not exist yet; the null check then
                // skips the template refresh.
                VMObjectFragment vmObjectFragment = homePagerAdapter.getFragmentMap().get(currentVMObject.getVMObjectId() + "");
                if (vmObjectFragment != null) {
                    vmObjectFragment.refreshTemplate();
                }
            }
            mDataBinding.pager.registerOnPageChangeCallback(onPageChangeListener);
            // At 15 pages or more a counter replaces the dots; target index 3 of 20 pages shows
            // "4/20".
            if (newVmObjectList.size() >= 15) {
                mDataBinding.titleText.setText(String.format("%d/%d", targetItemIndex + 1, newVmObjectList.size()));
            } else {
                updateIndictor(targetItemIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    /**
     * Refreshes the current page in place. It finds the new object with the same id as the current
     * page and copies its data into the object the adapter already holds, so the page and its
     * fragment stay. Nothing changes when no id matches or the current page is a placeholder.
     */
    private void refreshCurrentVM(List<VMObject> newVmObjectList) {
        int targetItemIndex = mDataBinding.pager.getCurrentItem();
        if (homePagerAdapter.getVmObjectList().size() == 0) {
            return;
        }
        VMObject vmObject = homePagerAdapter.getVmObjectList().get(targetItemIndex);
        // 对比是否相同
        VMObject touchVmObject = null;
        for (int i = 0; i < newVmObjectList.size(); i++) {
            VMObject innerVmObject = newVmObjectList.get(i);
            if (innerVmObject.getVMObjectId() == vmObject.getVMObjectId()) {
                touchVmObject = innerVmObject;
                break;
            }
        }
        // copyData changes the adapter's own object; the fragment is then given that object again
        // and asked to redraw its template.
        if (touchVmObject != null && vmObject instanceof VMInstance) {
            ((VMInstance)vmObject).copyData((VMInstance)touchVmObject);
            // 刷新fragment
            if (homePagerAdapter.getFragmentMap() != null && homePagerAdapter.getFragmentMap().containsKey(vmObject.getVMObjectId() + "")) {
                String switchLog = "切换当前的item instanceId:" + vmObject.getVMObjectId();
                VMObjectFragment fragment = homePagerAdapter.getFragmentMap().get(vmObject.getVMObjectId() + "");
                if (fragment != null) {
                    fragment.setVMObject(vmObject);
                    fragment.refreshTemplate();
                }
            }
        }
    }

    /**
     * Three layouts: one page hides both the dots and the counter; 15 or more show the counter
     * starting at "1/size"; 2 to 14 build one dot per page. For three pages that gives a 16 dp
     * pill followed by two 5 dp dots, each with 4 dp margins.
     */
    private void initIndicator(Context context, int size) {
        indicatorImages.clear();
        lastPosition = 0;
        if (size == 1) {
            mDataBinding.sectionTwo.setVisibility(View.INVISIBLE);
            mDataBinding.titleText.setVisibility(View.INVISIBLE);
            return;
        }
        if (size >= 15) {
            mDataBinding.sectionTwo.setVisibility(View.INVISIBLE);
            mDataBinding.titleText.setVisibility(View.VISIBLE);
            mDataBinding.titleText.setText(String.format("%d/%d", 1, size));
        } else {
            mDataBinding.sectionTwo.setVisibility(View.VISIBLE);
            mDataBinding.titleText.setVisibility(View.INVISIBLE);
        }
        if (size < 15) {
            mDataBinding.sectionTwo.removeAllViews();
            for (int i = 0; i < size; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    layoutParams.width = indictorWidthSelect;
                    layoutParams.height = indictorWidth;
                    imageView.setImageResource(R.drawable.circle_indicator_select);
                } else {
                    layoutParams.height = layoutParams.width  = indictorWidth;
                    imageView.setImageResource(R.drawable.circle_indicator_unselect);
                }
                layoutParams.leftMargin = layoutParams.rightMargin  = margin4dp;
                indicatorImages.add(imageView);
                mDataBinding.sectionTwo.addView(imageView, layoutParams);
            }
        }
    }

    /**
     * Registered in init and refresh, and removed during refresh's jump and in onDestroy.
     */
    private ViewPager2.OnPageChangeCallback onPageChangeListener = new ViewPager2.OnPageChangeCallback() {

        @Override
        public void onPageScrollStateChanged(int state) {
            // Removing before posting debounces the refresh: several idle states within 300 ms
            // produce one template refresh, and the start of any drag cancels the pending one.
            isViewPagerIdle = (state == ViewPager2.SCROLL_STATE_IDLE);
            // 切换pager，刷新指令
            uiHandler.removeMessages(code_refresh_vm);
            if (isViewPagerIdle) {
                uiHandler.sendEmptyMessageDelayed(code_refresh_vm, 300);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Reads the count from the pager's attached adapter, which refresh keeps equal to
            // homePagerAdapter.
            int size = mDataBinding.pager.getAdapter().getItemCount();
            if (size >= 15) {
                mDataBinding.titleText.setText(String.format("%d/%d", position + 1, size));
            } else {
                updateIndictor(position);
            }
            // 采用VMCacheManager记录currentItem
            VMObject currentVMObject = homePagerAdapter.getVmObjectList().get(position);
            // Only instance pages request a VM refresh and a screenshot refresh, neither forced;
            // the placeholder page triggers neither.
            VMCacheManager.getInstance().setCurrentInstance(currentVMObject);
            if (currentVMObject instanceof VMInstance) {
                // 切换vm，刷新当前vm
                RefreshManager.getInstance().refreshCurrentVm(RefreshManager.RefreshSource.ViewPagerSlide, false);
                // 切换vm，刷新当前屏幕截图
                RefreshManager.getInstance().refreshCurrentScreenshot(RefreshManager.RefreshSource.ViewPagerSlide, false);
            }
        }
    };

    /**
     * Shrinks the previously selected dot back to a square and widens the new one. With
     * lastPosition 0 and position 2, dot 0 becomes 5 dp unselected, dot 2 becomes 16 dp selected,
     * and lastPosition becomes 2. position must be below the dot count.
     */
    private void updateIndictor(int position) {
        if (indicatorImages.size() == 0) {
            return;
        }
        // 上次选中
        ViewGroup.LayoutParams layoutParams = indicatorImages.get(lastPosition).getLayoutParams();
        layoutParams.width = indictorWidth;
        indicatorImages.get(lastPosition).setLayoutParams(layoutParams);
        indicatorImages.get(lastPosition).setImageResource(R.drawable.circle_indicator_unselect);
        // 当前选中
        layoutParams = indicatorImages.get(position).getLayoutParams();
        layoutParams.width = indictorWidthSelect;
        indicatorImages.get(position).setLayoutParams(layoutParams);
        indicatorImages.get(position).setImageResource(R.drawable.circle_indicator_select);
        lastPosition = position;
    }

    /**
     * Releases the adapter when the fragment leaves its activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (homePagerAdapter != null) {
            homePagerAdapter.release();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Stops MQTT delivery to this fragment once its view is gone; init adds it again when
            // a view is created.
            GlobalState.mqttCallbacks.remove(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Both calls sit in one try, so a failed notify also skips unregistering the callback.
            homePagerAdapter.notifyDataSetChanged();
            mDataBinding.pager.unregisterOnPageChangeCallback(onPageChangeListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void connectionLost(Throwable throwable) {
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {

    }

    /**
     * Drops the first 7 and the last 13 characters of the sender to form the key into the
     * adapter's instance-id map; a 30-character sender yields characters 7 to 16. A sender shorter
     * than 20 characters throws, and the exception leaves this method. The mapped value is the
     * fragment-map key of the page to update.
     */
    @Override
    public void messageArrived(LbeMqttMessage message) throws Exception {
        String messageLog = "message:" + message.toString();

        String from = message.getFrom();
        String vmId = from.substring(7, from.length() - 13);
        if (homePagerAdapter != null && homePagerAdapter.getInstanceIdMap().containsKey(vmId)) {
            String instanceId = homePagerAdapter.getInstanceIdMap().get(vmId);
            VMObjectFragment fragment = homePagerAdapter.getFragmentMap().get(instanceId);
            if (fragment != null) {
                String dataLog = "更新数据：" + message.getData();
                if ("event_status".equals(message.getEvent())) {
                    // A status that fails to parse, and so comes back null, is ignored.
                    EventStatus eventStatus = GuideUtilKt.parseStatus(message.getData());
                    if (eventStatus != null) {
                        // 更新状态
                        fragment.updateStatusOrIncome(eventStatus, null);
                    }
                }  else if ("event_income".equals(message.getEvent())) {
                    // Income is parsed by the page's app id: two app ids have dedicated parsers,
                    // and any other takes the JSON string field "data" as the extension. If that
                    // JSON read fails, the EventIncome already created is still delivered without
                    // an extension. A page whose object is not a VMInstance receives nothing.
                    EventIncome eventIncome = null;
                    String data = message.getData();

                    VMObject vmObject = fragment.getVMObject();
                    if (vmObject instanceof VMInstance) {
                        if (((VMInstance) vmObject).getAppId() == 1014) {
                            eventIncome = GuideUtilKt.parseCocIncome(data);
                        } else if (((VMInstance) vmObject).getAppId() == 2009) {
                            eventIncome = GuideUtilKt.parseHyldIncome(data);
                        } else {
                            try {
                                eventIncome =  new EventIncome();
                                JSONObject jsonObject = new JSONObject(data);
                                eventIncome.setExtension(jsonObject.getString("data"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (eventIncome != null) {
                        fragment.updateStatusOrIncome(null, eventIncome);
                    }
                }
            }
        }
    }

    @Override
    public void requestArrived(LbeMqttMessage message) throws Exception {

    }

    /**
     * Stores the margin statically so later instances can reapply it, then sets it on both sides
     * of the pager. The pager's layout params must be MarginLayoutParams, or the cast throws.
     */
    public void setViewPagerMargin(int margin) {
        viewPagerMargin = margin;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mDataBinding.pager.getLayoutParams();
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        mDataBinding.pager.setLayoutParams(layoutParams);
    }

    /**
     * Shows the prompt card and posts a hide after 4000 ms. Earlier pending hides are not removed,
     * so the card disappears 4 s after the earliest pending call.
     */
    public void showNetWorkPrompt() {
        try {
            if (uiHandler != null) {
                mDataBinding.card.setVisibility(View.VISIBLE);
                uiHandler.sendEmptyMessageDelayed(code_hide_totast, 4000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
