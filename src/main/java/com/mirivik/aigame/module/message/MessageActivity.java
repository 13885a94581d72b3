/*
 * Shows two tabs of notifications, a system list and a user list, both filled from one stream of
 * recent messages. initViews sets up the status bar and both RecyclerViews, registering a String
 * type for time headers and a VMMessage type for entries. It also observes two ViewModels: one
 * caches the current VMInstance list, the other splits each update by type through buildListItems
 * and refills the backing lists in place. switchTab flips the visible container, logs an analytics
 * event and marks one message type as read; it runs once during initViews and again whenever an
 * intent carries an index of 0 or 1. Card buttons either open a renewal screen for a cached
 * instance or start an update check, and a main-looper Handler hides the inline hint three seconds
 * after it appears.
 */
package com.mirivik.aigame.module.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.aigame.R;
import com.mirivik.aigame.analytics.Analytics;
import com.mirivik.aigame.analytics.ThinkingEvents;
import com.mirivik.aigame.base.BaseActivity;
import com.mirivik.aigame.base.StatusBarCover;
import com.mirivik.aigame.databinding.ActivityMessageBinding;
import com.mirivik.aigame.databinding.ItemNotificationBinding;
import com.mirivik.aigame.databinding.TitleTextBinding;
import com.mirivik.aigame.module.cloudphone.CloudPhoneViewModel;
import com.mirivik.aigame.module.cloudphone.XProductActivity;
import com.mirivik.aigame.module.cloudphone.bean.VMInstance;
import com.mirivik.aigame.module.cloudphone.model.ResponseUpdateVersion;
import com.mirivik.aigame.module.upgrade.UpgradeIntentService;
import com.mirivik.aigame.rx.RxSchedulers;
import com.mirivik.aigame.prefs.AppPreferences;
import com.mirivik.aigame.adapter.BindingItemViewBinder;
import com.mirivik.aigame.adapter.BindingViewHolder;
import com.mirivik.aigame.support.support.resource.Resource;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.utility.AppPrefs;
import com.mirivik.aigame.utility.ClickGuard;
import com.mirivik.aigame.utility.DeviceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import me.drakeet.support.toast.ToastCompat;
import org.json.JSONObject;

public class MessageActivity extends BaseActivity<ActivityMessageBinding> implements View.OnClickListener {

    public static final String TAG = MessageActivity.class.getSimpleName();
    /**
     * Backing lists handed to the two adapters. They are refilled with clear and addAll rather
     * than reassigned, and each mixes String time headers with VMMessage entries.
     */
    private ArrayList<Object> systemMessages;
    private ArrayList<Object> userMessages;

    private MessageViewModel messageViewModel;
    private MultiTypeAdapter userAdapter = null;
    private LinearLayoutManager userLayoutManager = null;
    private MultiTypeAdapter systemAdapter = null;
    private LinearLayoutManager systemLayoutManager = null;

    private UserInfo userInfo;
    private CloudPhoneViewModel vmViewModel;
    /**
     * Latest list from the VM observer, null until the first resource arrives; the renewal button
     * searches it by instance id.
     */
    private List<VMInstance> vmInstances;
    private StatusBarCover statusBarHelper;

    /**
     * Status bar background handed to StatusBarCover in initViews.
     */
    private Drawable getStatusBarDrawable() {
        return getResources().getDrawable(R.drawable.title_top_bg3);
    }

    /**
     * Returns at once when AppPrefs.checkNetwork() is false, so no event is logged either. A reply
     * counts only when errcode is 0 and errmsg equals SUCCESS; any other reply shows the
     * notice_is_last_version toast.
     */
    private void checkForUpdate() {
        if (!AppPrefs.checkNetwork()) {
            return;
        }
        Analytics.logEvent("event_click_update");
        RxSchedulers.subscribeAsync(ApiProvide.requestUpdateVersion("", 0), responseUpdateVersion -> {
            if (responseUpdateVersion.getErrcode() == 0 && "SUCCESS".equals(responseUpdateVersion.getErrmsg())) {
                ResponseUpdateVersion.SelfUpdateBean selfUpdate = responseUpdateVersion.getSelfUpdate();
                int version_code = selfUpdate.getVersionCode();
                boolean ifForceUpgrade = selfUpdate.isIfForceUpgrade();
                // The version code and force flag are saved before the comparison, so they are
                // stored even when no newer version is found.
                AppPreferences.getInstance().putInt("update_version_code", version_code);
                AppPreferences.getInstance().putBoolean("update_version_code_force", ifForceUpgrade);
                // 64: version code of this build
                if (version_code > 64) {
                    UpgradeIntentService.startUpdateCheck(MessageActivity.this, true);
                } else {
                    // Duration 1 is the value of Toast.LENGTH_LONG.
                    ToastCompat.makeText(MessageActivity.this, R.string.notice_is_last_version, 1).show();
                }
            } else {
                ToastCompat.makeText(MessageActivity.this, R.string.notice_is_last_version, 1).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Returns early when ClickGuard.isRapidClick reports this view; ids other than the two
        // tabs fall through the switch and do nothing.
        if (ClickGuard.isRapidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.sys_notice:
                switchTab(0);
                break;
            case R.id.user_notice:
                switchTab(1);
                break;
        }
    }

    @Override
    protected void initViews() {
        DeviceUtils.applyStatusBarPadding(binding.topBar);
        binding.titleBar.setTbTitle("消息中心");

        userMessages = new ArrayList<>();
        systemMessages = new ArrayList<>();
        // Makes the status bar translucent and hands StatusBarCover the title_top_bg3 drawable as
        // its background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        statusBarHelper = new StatusBarCover(this);
        Drawable backgrounds = getStatusBarDrawable();
        statusBarHelper.setVisible(true);
        statusBarHelper.setBackground(backgrounds);
        // Starts on the system tab. This also logs the page event and marks system messages read
        // before any intent index is checked at the end of this method.
        switchTab(0);
        binding.sysNotice.setOnClickListener(this);
        binding.userNotice.setOnClickListener(this);

        //设置用户消息
        userLayoutManager = new LinearLayoutManager(this);
        userLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvMessageUser.setLayoutManager(userLayoutManager);
        // The second argument is the type pool's initial capacity, matching the two types
        // registered next. String items are time headers from buildListItems, and VMMessage items
        // are entries.
        userAdapter = new MultiTypeAdapter(new ArrayList<>(), 2);
        userAdapter.register(String.class, new TitleBinder());
        userAdapter.register(VMMessage.class, new NotificationBinder());
        binding.rvMessageUser.setAdapter(userAdapter);
        // The adapter shows userMessages itself; the recent-messages observer changes this list in
        // place and then calls notifyDataSetChanged.
        userAdapter.setItems(userMessages);
        RecyclerView.ItemAnimator itemAnim= new DefaultItemAnimator();
        // New rows fade in over 1000 ms instead of the default add duration.
        itemAnim.setAddDuration(1000);
        binding.rvMessageUser.setItemAnimator(itemAnim);
        //设置系统消息
        systemLayoutManager = new LinearLayoutManager(this);
        systemLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvMessageSys.setLayoutManager(systemLayoutManager);
        systemAdapter = new MultiTypeAdapter(new ArrayList<>(), 2);
        systemAdapter.register(String.class, new TitleBinder());
        systemAdapter.register(VMMessage.class, new NotificationBinder());
        binding.rvMessageSys.setAdapter(systemAdapter);
        systemAdapter.setItems(systemMessages);
        // Each list gets its own ItemAnimator instance with the same settings.
        RecyclerView.ItemAnimator sysItemAnim = new DefaultItemAnimator();
        sysItemAnim.setAddDuration(1000);
        binding.rvMessageSys.setItemAnimator(sysItemAnim);
        //获取当前的虚拟机列表
        vmViewModel = ViewModelProviders.of(this).get(CloudPhoneViewModel.class);
        // Only caches the instance list for the renewal button. A null resource leaves the
        // previous list in place, while a resource with null data sets it to null.
        vmViewModel.getVmListResource().observe(this, new Observer<Resource<List<VMInstance>>>() {
            @Override
            public void onChanged(Resource<List<VMInstance>> listResource) {
                if (listResource != null) {
                    vmInstances = listResource.data;
                    String vmCountText = "当前的虚拟机个数:" + (vmInstances != null ? vmInstances.size() : "");
                }
            }
        });

        messageViewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        //观察未读消息
        messageViewModel.getUnreadMessages().observe(this, new Observer<List<VMMessage>>() {
            @Override
            public void onChanged(List<VMMessage> unreadMessages) {
                // Counts only unread items of type system, so unread user messages never show
                // msgSysDot; a null list leaves the dot as it was.
                if (unreadMessages != null) {
                    int unreadCount = 0;
                    for (int i = 0; i < unreadMessages.size(); i++) {
                        if ("system".equals(unreadMessages.get(i).getType())) {
                            unreadCount++;
                        }
                    }
                    if (unreadCount > 0) {
                        binding.msgSysDot.setVisibility(View.VISIBLE);
                    } else {
                        binding.msgSysDot.setVisibility(View.GONE);
                    }
                }
            }
        });
        //观察所有消息
        messageViewModel.getRecentMessages().observe(this, new Observer<List<VMMessage>>() {
            @Override
            public void onChanged(List<VMMessage> vmMessages) {
                // A null or empty update hides both lists and shows both empty views. Otherwise
                // each type is built separately; when one type yields no rows, its list is hidden
                // but its backing list keeps its old items.
                if (vmMessages != null && vmMessages.size() > 0) {
                    String responseText = "response:" + vmMessages.size();
                    //分组整理数据
                    //构建用户消息
                    List<Object> uMessages = buildListItems(vmMessages, "user");
                    if (uMessages.size() > 0) {
                        userMessages.clear();
                        userMessages.addAll(uMessages);
                        // A full rebind is needed because the backing list was changed in place;
                        // without it the RecyclerView keeps showing the old rows.
                        userAdapter.notifyDataSetChanged();
                        binding.rvMessageUser.setVisibility(View.VISIBLE);
                        binding.emptyMessageUser.getRoot().setVisibility(View.GONE);
                    } else {
                        //显示空白消息
                        binding.rvMessageUser.setVisibility(View.GONE);
                        binding.emptyMessageUser.getRoot().setVisibility(View.VISIBLE);
                    }
                    //显示系统消息
                    List<Object> sMessages = buildListItems(vmMessages, "system");
                    if (sMessages.size() > 0) {
                        systemMessages.clear();
                        systemMessages.addAll(sMessages);
                        systemAdapter.notifyDataSetChanged();
                        binding.rvMessageSys.setVisibility(View.VISIBLE);
                        binding.emptyMessageSys.getRoot().setVisibility(View.GONE);
                    } else {
                        //显示空白消息
                        binding.rvMessageSys.setVisibility(View.GONE);
                        binding.emptyMessageSys.getRoot().setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.rvMessageSys.setVisibility(View.GONE);
                    binding.rvMessageUser.setVisibility(View.GONE);
                    binding.emptyMessageUser.getRoot().setVisibility(View.VISIBLE);
                    binding.emptyMessageSys.getRoot().setVisibility(View.VISIBLE);
                }
            }
        });
        // userInfo is read here, after the observers are registered; buildListItems drops every
        // user message while it is null.
        userInfo = UserManager.getInstance().getUserInfo();
        // Only 0 and 1 are honoured; any other index, or no extra at all, keeps the system tab
        // chosen above.
        if (getIntent().hasExtra("index")) {
            int index = getIntent().getIntExtra("index", 0);
            if (index == 0 || index == 1) {
                switchTab(index);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads the index from the intent passed in, with the same 0-or-1 rule as initViews.
        if (intent.hasExtra("index")) {
            int index = intent.getIntExtra("index", 0);
            if (index == 0 || index == 1) {
                switchTab(index);
            }
        }
    }

    /**
     * Index 0 shows the system container and 1 the user container. Any other value changes no
     * views but still logs the event and calls markAsRead. An analytics failure is caught and
     * printed, so it never stops the switch. markAsRead gets "system" for index 0 and "user"
     * otherwise.
     */
    private void switchTab(int index) {
        try {
            JSONObject json = new JSONObject();
            // The analytics type is message_notice for index 0 and system_notice for any other
            // index.
            json.put("type", index == 0 ? "message_notice" : "system_notice");
            ThinkingEvents.getSdk().track("event_message_page_show", json);
        } catch (Exception e) {
                e.printStackTrace();
        }
        if (index == 0) {
            binding.sysNoticeTv.setTextColor(Color.parseColor("#FF7D31FF"));
            binding.userNoticeTv.setTextColor(Color.parseColor("#CC000000"));
            binding.sysNoticeV.setVisibility(View.VISIBLE);
            binding.userNoticeV.setVisibility(View.INVISIBLE);
            binding.sysNoticeContainer.setVisibility(View.VISIBLE);
            binding.userNoticeContainer.setVisibility(View.GONE);
        } else if (index == 1) {
            binding.userNoticeTv.setTextColor(Color.parseColor("#FF7D31FF"));
            binding.sysNoticeTv.setTextColor(Color.parseColor("#CC000000"));
            binding.sysNoticeV.setVisibility(View.INVISIBLE);
            binding.userNoticeV.setVisibility(View.VISIBLE);
            binding.sysNoticeContainer.setVisibility(View.GONE);
            binding.userNoticeContainer.setVisibility(View.VISIBLE);
        }
        MessageRepository.getInstance().markAsRead(index == 0 ? "system" : "user");
    }

    /**
     * The what code of the delayed message that hides the inline hint; the handler ignores every
     * other code.
     */
    private int hideHintWhat = 1;
    /**
     * Bound to the main looper, so the hide always runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == hideHintWhat) {
                binding.toast.setVisibility(View.GONE);
            }
        }
    };
    public static void start(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
    }

    /**
     * The index extra is read by initViews or onNewIntent, and only 0 and 1 switch tabs.
     */
    public static void startWithIndex(Context context, int index) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    /**
     * Renders the String time headers that buildListItems inserts between message groups.
     */
    public class TitleBinder extends BindingItemViewBinder<String, TitleTextBinding> {

        @Override
        public int getLayoutId() {
            return R.layout.msg_time_title;
        }

        @Override
        protected int getVariableId() {
            return 0;
        }

        @Override
        protected void bindItem(@NonNull BindingViewHolder<TitleTextBinding> holder, String item) {
            super.bindItem(holder, item);
            holder.getBinding().title.setText(item);
        }

    }

    /**
     * Renders one VMMessage card and decides from its type and notification type whether the
     * action button shows and what it does.
     */
    public class NotificationBinder extends BindingItemViewBinder<VMMessage, ItemNotificationBinding> {

        @Override
        protected int getLayoutId() {
            return R.layout.msg_item_content_show;
        }

        @Override
        protected int getVariableId() {
            return 0;
        }

        @Override
        protected void bindItem(@NonNull BindingViewHolder<ItemNotificationBinding> holder, VMMessage item) {
            super.bindItem(holder, item);
            holder.getBinding().title.setText(item.getTitle());
            holder.getBinding().body.setText(item.getBody());
            // Holders are recycled, so each branch that shows opBg also resets its text, colour,
            // icon and click listener, and the branches that do not need it set it GONE. Skipping
            // either step would leave a previous card's button on this one.
            if ("user".equals(item.getType())) {
                // Both notify-expiry-time and instance-shutdown user notices get the renewal
                // button.
                if ("notify-expiry-time".equals(item.getNotificationType()) || "instance-shutdown".equals(item.getNotificationType())) {
                    holder.getBinding().opBg.setVisibility(View.VISIBLE);
                    holder.getBinding().buyTv.setTextColor(Color.parseColor("#FFFE6F1C"));
                    holder.getBinding().buyTv.setText("快速续时");
                    holder.getBinding().buyIcon.setImageResource(R.drawable.icon_message_buy);
                    holder.getBinding().opBg.setOnClickListener(v -> {
                        if (ClickGuard.isRapidClick(v)) {
                            return;
                        }
                        item.toString();
                        // The click looks the instance up in the list cached by the VM observer.
                        // When that list is null, or holds no instance with this id, the hint
                        // shows for three seconds instead of XProductActivity opening.
                        long instanceId = item.getInstanceId();
                        VMInstance vmInstance = null;
                        if (vmInstances != null) {
                            for (int i = 0; i < vmInstances.size(); i++) {
                                if (vmInstances.get(i).getInstanceId() == instanceId) {
                                    vmInstance = vmInstances.get(i);
                                    break;
                                }
                            }
                            if (vmInstance != null) {
                                // Passes the id cast to int, message as the source tag, and the
                                // matched VMInstance.
                                XProductActivity.start3(MessageActivity.this, (int)instanceId, "message", vmInstance);
                            } else {
                                //弹出提示
                                handler.sendEmptyMessageDelayed(hideHintWhat, 3000);
                                binding.toast.setVisibility(View.VISIBLE);
                                binding.toast.setText("云手机已被删除，无法续费");
                            }
                        } else {
                            //弹出提示
                            handler.sendEmptyMessageDelayed(hideHintWhat, 3000);
                            binding.toast.setVisibility(View.VISIBLE);
                            binding.toast.setText("云手机已被删除，无法续费");
                        }
                    });
                } else {
                    holder.getBinding().opBg.setVisibility(View.GONE);
                }
            } else if ("system".equals(item.getType())) {
                // Only app-update-version system notices get the update button, which runs
                // checkForUpdate.
                if ("app-update-version".equals(item.getNotificationType())) {
                    holder.getBinding().opBg.setVisibility(View.VISIBLE);
                    holder.getBinding().buyTv.setText("点击更新");
                    holder.getBinding().buyTv.setTextColor(Color.parseColor("#FF1C7EFE"));
                    holder.getBinding().buyIcon.setImageResource(R.drawable.icon_upgrade_message);
                    holder.getBinding().opBg.setVisibility(View.VISIBLE);
                    holder.getBinding().opBg.setOnClickListener(v -> {
                        if (ClickGuard.isRapidClick(v)) {
                            return;
                        }
                        checkForUpdate();
                    });
                } else {
                    holder.getBinding().opBg.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Builds one tab's rows from messages in their given order, keeping only items whose type
     * matches. User items are also kept only when userInfo is present and its userId matches. A
     * time header goes before the first kept item and before any item whose pushTime is more than
     * 180 below the last header's time, since the test is lastTime minus pushTime.
     */
    private List<Object> buildListItems(final List<VMMessage> messages, String type) {
        final List<Object> items = new ArrayList<>();
        long lastTime = 0;
        for (int i = 0; i < messages.size(); i++) {
            VMMessage item = messages.get(i);
            if (type.equals(item.getType())) {
                if ("user".equals(item.getType()) && (userInfo == null || userInfo.getUserId() != item.getUserId()) ) {
                    continue;
                }
                // Example with push times 1000, 950 and 700: 1000 gets a header and becomes
                // lastTime; 950 is 50 below it, so no header; 700 is 300 below it, so it gets one
                // and lastTime becomes 700. lastTime moves only when a header is added, so each
                // gap is measured from the last header, not from the previous item.
                long pushTime = item.getPushTime();

                //相隔超过3分钟显示时间
                if (((lastTime - pushTime) > (3 * 60) || lastTime == 0)) {
                    // pushTime is in seconds and is multiplied by 1000 because Date expects
                    // milliseconds.
                    items.add(formatTime(pushTime * 1000));
                    items.add(item);
                    lastTime = pushTime;
                }else {
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * Formats an epoch-millisecond value as year-month-day hour:minute in the default time zone. A
     * new SimpleDateFormat is made on each call, so no formatter instance is shared.
     */
    public String formatTime(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String timeStr = sdf.format(new Date(timestamp));
        return timeStr;
    }

}
