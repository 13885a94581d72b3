/*
 * Shows two lists for one remote device: upload tasks stored in the local database, observed
 * through UploadViewModel, and the apps installed on that device, fetched by MQTT request.
 * publishRequest sends each command on a topic built from vmId and retries every 3 seconds while
 * the client is disconnected, using a requestCount that callers reset before each new command.
 * Package-list replies rebuild packageInfos on the main thread and delete any upload row whose
 * package is already installed at an equal or higher version code. On the first database emission,
 * pending files ask the server for metadata; files the server already holds go straight to
 * installPackage. Row buttons pause, resume, retry an install, delete an upload or uninstall an
 * app.
 */
package com.mirivik.aigame.upload;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.zenralix.mqtt.LbeMqttMessage;
import com.zenralix.mqtt.LbePublishCallback;
import com.mirivik.aigame.R;
import com.mirivik.aigame.analytics.ThinkingEvents;
import com.mirivik.aigame.base.BaseActivity;
import com.mirivik.aigame.base.PscDataBase;
import com.mirivik.aigame.base.StatusBarCover;
import com.mirivik.aigame.databinding.ActivityUploadListBinding;
import com.mirivik.aigame.databinding.CommonDialogBinding;
import com.mirivik.aigame.databinding.ImageTextPairBinding;
import com.mirivik.aigame.databinding.ItemUploadBinding;
import com.mirivik.aigame.mqtt.MqttPscClient;
import com.mirivik.aigame.mqtt.MqttPscService;
import com.mirivik.aigame.rx.RxSchedulers;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.upload.bean.UploadFilResponse;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.utility.ClickGuard;
import com.mirivik.aigame.utility.CommonUtils;
import com.mirivik.aigame.utility.DeviceUtils;
import com.mirivik.aigame.utility.ExecutorManager;
import com.mirivik.aigame.utility.WeakHandler;
import com.mirivik.aigame.adapter.BindingItemViewBinder;
import com.mirivik.aigame.adapter.BindingViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts both RecyclerViews and routes back and edit clicks through onClick; the handler, the
 * install receiver and the MQTT callbacks all update the same binding views.
 */
public class AppUploadListActivity extends BaseActivity<ActivityUploadListBinding> implements View.OnClickListener {


    public static final String TAG = AppUploadListActivity.class.getSimpleName();
    private LinearLayoutManager uploadLayoutManager;
    private MultiTypeAdapter uploadAdapter;
    /**
     * Current upload rows; each LiveData emission replaces this reference, and it is also read off
     * the main thread when a package reply is matched against uploads.
     */
    private List<UploadFile> uploadTasks;
    /**
     * Toggled by the edit button; both binders read it on every bind, so a full
     * notifyDataSetChanged is what switches visible rows between normal and edit layout.
     */
    private boolean editMode;
    /**
     * Read from the launch intent, defaulting to 0, and used to select which upload rows the view
     * model returns.
     */
    private int instanceId;
    /**
     * Target device id inserted into the publish topic of every command.
     */
    private String vmId;
    private StatusBarCover statusBarHelper;
    private LinearLayoutManager packageLayoutManager;
    MultiTypeAdapter packageAdapter;
    /**
     * Installed apps shown in the lower list; its contents are replaced only inside runnables
     * posted to the main-looper handler.
     */
    List<InstalledApp> packageInfos;
    private UploadViewModel viewModel;
    /**
     * Maps a file checksum to the icon read from its APK; entries are added on first bind and
     * never removed while the activity lives.
     */
    private HashMap<String, Drawable> iconCache = new HashMap<>();
    /**
     * Makes the metadata request for pending files run on the first LiveData emission only, not on
     * later database changes.
     */
    private boolean initialLoaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_list;
    }

    /**
     * Supplies the drawable that the status bar cover paints behind the translucent status bar.
     */
    private Drawable getPlaceholderIcon() {
        return getResources().getDrawable(R.drawable.branding_bg);
    }

    /**
     * A local broadcast of the install action triggers a quiet refresh of the installed list, with
     * no progress dialog and no failure timeout.
     */
    private BroadcastReceiver installReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Activity activity = AppUploadListActivity.this;
            // Skips the refresh once the screen is closing.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            try {
                AppUploadListActivity.this.showProgressInner(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Runs on the main looper and holds the activity weakly, so queued messages cannot keep a
     * finished screen alive; message 1001 marks the package request as failed and 1002 drives the
     * periodic refresh.
     */
    WeakHandler<AppUploadListActivity> handler = new WeakHandler<AppUploadListActivity>(this, Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AppUploadListActivity activity = getReference().get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                // Queued 10 seconds after a visible request; every reply path removes it first, so
                // it only fires when no callback arrived in time. Example: request at 0 s, nothing
                // back by 10 s, the count shows 0 and the load-failed view replaces the list.
                case 1001: {
                    //显示安装应用列表失败
                    activity.binding.appCountView.setText(getString(R.string.installed_app_count, 0));
                    activity.binding.emptyAppView.setVisibility(View.INVISIBLE);
                    activity.binding.appListView.setVisibility(View.INVISIBLE);
                    activity.binding.loadFailedView.setVisibility(View.VISIBLE);

                    activity.hideProgress();
                    break;
                }
                // Removing queued copies first leaves a single pending 1002; a quiet refresh is
                // then sent and the next refresh queued 60 seconds later, so the loop runs until
                // onDestroy clears the handler.
                case 1002: {
                    //开始返回列表报文，每1分钟查询一次
                    //查询应用列表有可能成功，需要每次检测
                    handler.removeMessages(1002);
                    activity.showProgressInner(false);
                    handler.sendEmptyMessageDelayed(1002, 60 * 1000);
                }
            }
        }
    };

    @Override
    protected void initViews() {
        // Pads the title bar by the status bar height, then draws the window under a translucent
        // status bar that the StatusBarCover below fills with the placeholder drawable.
        DeviceUtils.applyStatusBarPadding(binding.titleBar);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        statusBarHelper = new StatusBarCover(this);
        Drawable bgDrawable = getPlaceholderIcon();
        statusBarHelper.setVisible(true);
        statusBarHelper.setBackground(bgDrawable);

        // instanceId falls back to 0 when the extra is absent.
        instanceId = getIntent().getIntExtra("instanceId", 0);
        vmId = getIntent().getStringExtra("vmId");

        binding.backView.setOnClickListener(this);
        binding.editView.setOnClickListener(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.mirivik.aigame.had_install_action");
        // Registered on the local broadcast manager and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(AppUploadListActivity.this).registerReceiver(installReceiver, intentFilter);

        //上传的文件
        uploadTasks = new ArrayList<>();
        // The upload adapter starts on this empty list; the observer later hands it the database
        // list instead.
        uploadLayoutManager = new LinearLayoutManager(this);
        binding.uploadListView.setLayoutManager(uploadLayoutManager);
        uploadAdapter = new MultiTypeAdapter();
        uploadAdapter.register(UploadFile.class, new UploadItemBinder());
        uploadAdapter.setItems(uploadTasks);
        binding.uploadListView.setAdapter(uploadAdapter);

        // The installed-app adapter keeps the same packageInfos list for the activity's life,
        // which is why replies clear and refill it rather than replacing it.
        packageLayoutManager = new LinearLayoutManager(this);
        binding.appListView.setLayoutManager(packageLayoutManager);
        packageAdapter = new MultiTypeAdapter();
        packageAdapter.register(InstalledApp.class, new AppItemBinder());
        packageInfos = new ArrayList<>();
        packageAdapter.setItems(packageInfos);
        binding.appListView.setAdapter(packageAdapter);

        // Retry shows the progress dialog again and restarts the 10-second failure timeout.
        binding.retryView.setOnClickListener(v -> {
            //重新请求已经安装的应用列表
            try {
                showProgressInner(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        viewModel = ViewModelProviders.of(this).get(UploadViewModel.class);
        // Fires for each change to this instance's upload rows: updates the count and empty view,
        // removes rows already installed, rebinds the list, and on the first emission starts
        // metadata requests for pending files.
        viewModel.getUploadFiles(instanceId).observe(this, uploadFiles -> {
            String uploadMessage = "uploadFile:" + uploadFiles.size();
            int uploadCount = uploadFiles.size();
            binding.uploadCountView.setText(getString(R.string.upload_list_count, uploadCount));
            if (uploadCount == 0) {
                binding.emptyUploadView.setVisibility(View.VISIBLE);
                binding.uploadListView.setVisibility(View.GONE);
            } else {
                binding.emptyUploadView.setVisibility(View.GONE);
                binding.uploadListView.setVisibility(View.VISIBLE);
            }
            // Assigned before checkInstalledPackages because that method reads uploadTasks rather
            // than its argument list.
            uploadTasks = uploadFiles;
            //如果已经获取了安装应用列表，则检测一个是否已经安装
            if (packageInfos != null) {
                try {
                    checkInstalledPackages(packageInfos);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            uploadAdapter.setItems(uploadFiles);
            uploadAdapter.notifyDataSetChanged();
            // Example: opening the screen with two files lacking a download URL sends two metadata
            // requests, once, on the first emission.
            if (!initialLoaded) {
                //上传自动安装
                uploadPendingFiles();
                UploadService.sendAction(this, "com.mirivik.aigame.action_check_upload");
                initialLoaded = true;
            }
        });

        //开启一次上传
        UploadService.sendAction(this, "com.mirivik.aigame.action_check_upload");

        //请求应用列表，之后每60s查询一次
        showProgressInner(true);
        // The first request is visible and carries the timeout; the quiet periodic refresh starts
        // 60 seconds later.
        handler.sendEmptyMessageDelayed(1002, 1 * 60 * 1000);
    }


    @Override
    public void onClick(View v) {
        // ClickGuard drops rapid repeat clicks on the same view.
        if (ClickGuard.isRapidClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.edit_view: {
                // Both lists are rebound so each row picks up the new mode, and the button label
                // switches between done and edit.
                editMode = !editMode;
                uploadAdapter.notifyDataSetChanged();
                packageAdapter.notifyDataSetChanged();
                if (editMode) {
                    binding.editView.setText("完成");
                } else {
                    binding.editView.setText("编辑");
                }
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the timeout, the refresh loop, delayed hideProgress calls and pending publish
        // retries so none run after destroy.
        handler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(installReceiver);
    }

    /**
     * requestCount caps the attempts made by publishRequest; callers reset it before a new command
     * so the cap applies per command and its reconnect retries.
     */
    public void resetRequestCount() {
        requestCount = 0;
    }

    /**
     * Requests the installed package list. With show=true a sticky progress is shown and message
     * 1001 is queued for 10 seconds; with show=false, as used by the receiver and the periodic
     * refresh, the request is silent. The reply is handled wherever the MQTT client delivers it,
     * so every UI change is posted to the handler.
     */
    private void showProgressInner(boolean show) {
        resetRequestCount();
        if (show) {
            showProgressSticky();
            handler.sendEmptyMessageDelayed(1001, 10 * 1000);
        }
        publishRequest("event_packages", "", new LbePublishCallback(){

            @Override
            public void onFailed(Throwable e, LbeMqttMessage request) {
                e.printStackTrace();
                handler.removeMessages(1001);
                handler.post(() -> {
                    updateEmptyState(packageInfos.size());
                    if (show) {
                        hideProgress();
                    }
                });
            }

            @Override
            public void onResponse(LbeMqttMessage response) {
                if (response != null) {
                    try {
                        String publishMessage = response.toString();
                        // The reply data is parsed with fastjson into VMPackageInfo; a null result
                        // skips the update and leaves the timeout queued.
                        VMPackageInfo packageInfo = JSON.parseObject(response.getData(), VMPackageInfo.class);
                        if (packageInfo != null) {
                            List<VMPackageInfo.PackageInfosBean> package_infos = packageInfo
                                    .getPackage_infos();
                            if (package_infos != null) {
                                String packageMessage = "package_info:" + package_infos.size();
                                List<InstalledApp> newInfos = new ArrayList<>();
                                for (int i = 0; i < package_infos.size(); i++) {
                                    VMPackageInfo.PackageInfosBean installedApp = package_infos.get(i);
                                    // System packages and one fixed package name are left out of
                                    // the displayed list.
                                    if (installedApp.isIs_system()) {
                                        continue;
                                    }
                                    if ("com.google.android.calendar".equals(installedApp.getPackage_name())) {
                                        //该应用界面上不显示
                                        continue;
                                    }
                                    InstalledApp app = new InstalledApp(installedApp.getPackage_name(),
                                            installedApp.getApp_name(), installedApp.getLast_update_time(),
                                            installedApp.getVersion_code());
                                    try {
                                        // The icon arrives as Base64 text; if decoding fails the
                                        // app keeps no icon and the binder falls back to the
                                        // default launcher image.
                                        byte[] iconByte = Base64.decode(installedApp.getApp_icon(), Base64.DEFAULT);
                                        app.setIcon(BitmapFactory.decodeByteArray(iconByte, 0, iconByte.length));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    newInfos.add(app);
                                    // Same rule as checkInstalledPackages: an upload row is
                                    // deleted once its package is installed with a version code
                                    // equal to or above the uploaded one. Example: uploaded 12,
                                    // installed 12 or 15 deletes the row; installed 11 keeps it.
                                    try {
                                        if (uploadTasks != null) {
                                            for (int j = 0; j < uploadTasks.size(); j++) {
                                                UploadFile uploadFile = uploadTasks.get(j);
                                                if (installedApp.getPackage_name().equals(uploadFile.getPkgName()) &&
                                                        installedApp.getVersion_code() >= uploadFile.getVersionCode()) {
                                                    PscDataBase.getInstance().getUploadFileDao()
                                                            .deleteFiles(uploadFile);
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The new list replaces packageInfos on the main thread; posted to
                                // the same handler before the notify runnable below, so the
                                // replacement runs first.
                                handler.post(() -> {
                                    packageInfos.clear();
                                    packageInfos.addAll(newInfos);
                                });
                            }
                            // Any parsed reply cancels the failure timeout, even one whose
                            // package_infos is null, which leaves the old list shown.
                            handler.removeMessages(1001);
                            handler.post(() -> {
                                if (show) {
                                    hideProgress();
                                }
                                // Reads packageInfos after the replacement posted above has
                                // already run.
                                updateEmptyState(packageInfos.size());
                                packageAdapter.notifyDataSetChanged();
                            });
                        }
                    } catch (Exception e) {
                        // A parsing or mapping error cancels the timeout and redraws from the old
                        // list, the same as a transport failure.
                        handler.removeMessages(1001);
                        e.printStackTrace();
                        handler.post(() -> {
                            updateEmptyState(packageInfos.size());
                            if (show) {
                                hideProgress();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Shows either the list or the empty view for the given count, and hides the load-failed view
     * in both cases, so a later good reply clears a failure shown by message 1001.
     */
    final void updateEmptyState(int size) {
        binding.appCountView.setText(getString(R.string.installed_app_count, size));
        if (size == 0) {
            binding.emptyAppView.setVisibility(View.VISIBLE);
            binding.appListView.setVisibility(View.GONE);
            binding.loadFailedView.setVisibility(View.GONE);
        } else {
            binding.emptyAppView.setVisibility(View.GONE);
            binding.appListView.setVisibility(View.VISIBLE);
            binding.loadFailedView.setVisibility(View.GONE);
        }

    }

    /**
     * Launch helper; the two extras are read back in initViews.
     */
    public static void start(Context context, int instanceId, String vmId) {
        Intent intent = new Intent(context, AppUploadListActivity.class);
        intent.putExtra("instanceId", instanceId);
        intent.putExtra("vmId", vmId);
        context.startActivity(intent);
    }

    /**
     * Compares every installed app with every upload row and deletes each row whose package is
     * installed at an equal or higher version code; a row matching several apps is deleted once
     * per match.
     */
    private void checkInstalledPackages(List<InstalledApp> installedApps) {
        for (int i = 0; i < installedApps.size(); i++) {
            InstalledApp installedApp = installedApps.get(i);
            if (uploadTasks != null) {
                for (int j = 0; j < uploadTasks.size(); j++) {
                    UploadFile uploadFile = uploadTasks.get(j);
                    if (installedApp.getPackageName().equals(uploadFile.getPkgName()) &&
                            installedApp.getVersion() >= uploadFile.getVersionCode()) {
                        PscDataBase.getInstance().getUploadFileDao()
                                .deleteFiles(uploadFile);
                    }
                }
            }
        }
    }


    /**
     * Sizes below 1 GiB are shown in MB with two decimals, larger ones in GB. Example: 1572864
     * bytes gives 1.50MB and 3221225472 bytes gives 3.00GB.
     */
    public String formatSize(long fileSize) {
        float mbyte = 1024 * 1024;
        String fileString = "";
        if (fileSize < mbyte * 1024) {
            fileString = String.format("%.2f", fileSize / mbyte) + "MB";
        } else {
            fileString = String.format("%.2f", fileSize / (mbyte * 1024)) + "GB";
        }
        return fileString;
    }


    /**
     * Binds one upload row; the visible controls depend on editMode and the row's status value.
     */
    public class UploadItemBinder extends BindingItemViewBinder<UploadFile, ItemUploadBinding> {
        final AppUploadListActivity activity = AppUploadListActivity.this;

        @Override
        protected int getLayoutId() {
            return R.layout.app_item_loading_item;
        }

        @Override
        protected int getVariableId() {
            return 0;
        }

        @Override
        protected void bindItem(BindingViewHolder<ItemUploadBinding> holder, UploadFile item) {
            super.bindItem(holder, item);
            //清除动画
            holder.getBinding().actionView.clearAnimation();
            if (editMode) {
                holder.getBinding().deleteView.setVisibility(View.VISIBLE);
                holder.getBinding().actionView.setVisibility(View.GONE);
                holder.getBinding().editMaskView.setVisibility(View.VISIBLE);
            } else {
                holder.getBinding().deleteView.setVisibility(View.GONE);
                holder.getBinding().actionView.setVisibility(View.VISIBLE);
                holder.getBinding().editMaskView.setVisibility(View.GONE);
            }
            holder.getBinding().nameView.setText(item.getFileName());
            holder.getBinding().sizeView.setText(formatSize(item.getFileSize()));
            // Icons are cached by file checksum so the APK file is read only the first time each item is
            // bound. Later binds reuse the cached drawable.
            if (!iconCache.containsKey(item.getChecksum())) {
                Drawable drawable = CommonUtils.loadApkIcon(holder.itemView.getContext(), item.getFilePath());
                iconCache.put(item.getChecksum(), drawable);
            }
            Glide.with(holder.itemView).load(iconCache.get(item.getChecksum())).into(holder.getBinding().iconView);
            // Status 4 locks the action button and spins the loading icon, but the spin starts
            // only when the button is visible, that is outside edit mode.
            if (item.getStatus() == 4) {
                //正在安装中
                holder.getBinding().statusView.setVisibility(View.VISIBLE);
                holder.getBinding().statusView.setText("正在安装中");
                holder.getBinding().actionView.setEnabled(false);
                if (holder.getBinding().actionView.getVisibility() == View.VISIBLE) {
                    holder.getBinding().actionView.setImageResource(R.drawable.btn_loading);
                    Animation rotateAnimation = AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.rotate_loading);
                    holder.getBinding().actionView.startAnimation(rotateAnimation);
                }
            } else if (item.getStatus() == 5) {
                //安装失败
                holder.getBinding().statusView.setVisibility(View.VISIBLE);
                holder.getBinding().statusView.setText("安装失败");
                holder.getBinding().actionView.setEnabled(true);
                holder.getBinding().actionView.setImageResource(R.drawable.btn_restart);
                holder.getBinding().actionView.clearAnimation();
            } else {
                holder.getBinding().statusView.setVisibility(View.GONE);
                holder.getBinding().actionView.clearAnimation();
            }
            // Status 1 shows the pause image and status 2 the start image, both clickable; other
            // statuses keep the image chosen above.
            if (item.getStatus() == 1) {
                holder.getBinding().actionView.setEnabled(true);
                holder.getBinding().actionView.setImageResource(R.drawable.btn_pause);
                holder.getBinding().actionView.clearAnimation();
            } else if (item.getStatus() == 2) {
                holder.getBinding().actionView.setEnabled(true);
                holder.getBinding().actionView.setImageResource(R.drawable.btn_start_1);
                holder.getBinding().actionView.clearAnimation();
            }
            // Status 1 drives the active progress bar, status 2 the plain bar with the stored
            // progress, and every other status shows the plain bar at 0.
            if (item.getStatus() == 1) {
                holder.getBinding().activeProgressBar.setVisibility(View.VISIBLE);
                holder.getBinding().progressBar.setVisibility(View.GONE);
                holder.getBinding().activeProgressBar.setProgress(item.getProgress());
            } else if (item.getStatus() == 2) {
                holder.getBinding().activeProgressBar.setVisibility(View.GONE);
                holder.getBinding().progressBar.setVisibility(View.VISIBLE);
                holder.getBinding().progressBar.setProgress(item.getProgress());
            } else {
                holder.getBinding().activeProgressBar.setVisibility(View.GONE);
                holder.getBinding().progressBar.setVisibility(View.VISIBLE);
                holder.getBinding().progressBar.setProgress(0);
            }
            // Deletion asks for confirmation, removes the row from the database, tells
            // UploadService to pause this checksum, and for status 3 or 4 also sends a
            // cancel-install command to the device.
            holder.getBinding().deleteView.setOnClickListener(v -> {
                if (ClickGuard.isRapidClick(v)) {
                    return;
                }
                String message = "是否删除选中的上传" + item.getFileName() + "任务";
                showConfirmDialog("确认删除", message, () -> {
                    PscDataBase.getInstance().getUploadFileDao()
                            .deleteFiles(item);
                    UploadService.sendActionWithChecksum(AppUploadListActivity.this, "com.mirivik.aigame.action_pause_upload",item.getChecksum());
                    if (item.getStatus() == 4 || item.getStatus() == 3) {
                        //正在安装应用时删除，需要改变安装状态
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("package_name", item.getPkgName());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The progress is hidden by a fixed 10-second delay, not by the cancel
                        // reply.
                        showProgressSticky();
                        handler.postDelayed(() -> hideProgress(), 10 * 1000);
                        // Reset so the cancel command gets its own full retry budget.
                        resetRequestCount();
                        publishRequest("event_cancel_install",
                                jsonObject.toString(), new ErrorCodeCallback(this));
                    }
                });
            });
            // Status 1 moves to 2 and pauses the upload, status 2 moves to 1 and asks
            // UploadService to check for work, status 5 moves to 3 and retries the install; any
            // other status ignores the click. The writes run on the disk IO executor.
            holder.getBinding().actionView.setOnClickListener(v -> {
                if (ClickGuard.isRapidClick(v)) {
                    return;
                }
                if (item.getStatus() == 1) {
                    ExecutorManager.getInstance().diskIO().execute(() -> {
                        item.setStatus(2);
                        PscDataBase.getInstance().getUploadFileDao().updateFiles(item);
                        UploadService.sendActionWithChecksum(AppUploadListActivity.this, "com.mirivik.aigame.action_pause_upload", item.getChecksum());
                    });
                } else if (item.getStatus() == 2) {
                    ExecutorManager.getInstance().diskIO().execute(() -> {
                        item.setStatus(1);
                        PscDataBase.getInstance().getUploadFileDao().updateFiles(item);
                        UploadService.sendAction(AppUploadListActivity.this, "com.mirivik.aigame.action_check_upload");
                    });
                } else if (item.getStatus() == 5) {
                    ExecutorManager.getInstance().diskIO().execute(() -> {
                        //安装失败重新安装
                        item.setStatus(3);
                        PscDataBase.getInstance().getUploadFileDao().updateFiles(item);
                        // installPackage runs here on the disk IO thread; it is synchronized on
                        // the activity, so two retries do not interleave building and sending.
                        installPackage(item);
                    });
                }
            });
        }
    }

    /**
     * Binds one installed app; in edit mode the uninstall icon replaces the divider.
     */
    public class AppItemBinder extends BindingItemViewBinder<InstalledApp, ImageTextPairBinding> {
        final AppUploadListActivity activity = AppUploadListActivity.this;

        @Override
        protected int getLayoutId() {
            return R.layout.app_item_had_install_layout;
        }

        @Override
        protected int getVariableId() {
            return 0;
        }

        @Override
        protected void bindItem(BindingViewHolder<ImageTextPairBinding> holder, InstalledApp item) {
            super.bindItem(holder, item);
            if (editMode) {
                holder.getBinding().iconView.setVisibility(View.VISIBLE);
                holder.getBinding().dividerView.setVisibility(View.GONE);
            } else {
                holder.getBinding().iconView.setVisibility(View.GONE);
                holder.getBinding().dividerView.setVisibility(View.VISIBLE);
            }
            holder.getBinding().titleView.setText(item.getTitle());
            try {
                // Apps whose Base64 icon could not be decoded show the default launcher image.
                if (item.getIcon() != null) {
                    holder.getBinding().badgeView.setImageBitmap(item.getIcon());
                } else {
                    holder.getBinding().badgeView.setImageResource(R.mipmap.ic_launcher_default);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // formatDate reads this value as milliseconds since the epoch.
            holder.getBinding().descriptionView.setText(formatDate(item.getSize()));

            holder.getBinding().iconView.setOnClickListener(v -> {
                if (ClickGuard.isRapidClick(v)) {
                    return;
                }
                String message = "是否要卸载" + item.getTitle() + "应用程序";
                // UninstallAction receives the binder and the app and runs only after the user
                // confirms.
                showConfirmDialog("确认卸载", message, new UninstallAction(this, item));
            });
        }
    }

    /**
     * Creates a new SimpleDateFormat on each call and formats in the device's default time zone.
     * Example: 0 ms shows 1970-01-01 00:00:00 only when that zone is UTC.
     */
    public String formatDate(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(time);
        return formatter.format(date);
    }

    /**
     * Only rows with no download URL ask the server for metadata. A non-empty uid in the reply
     * means the server already holds the file, so the row goes to status 3 and straight to
     * installPackage; otherwise it stores the upload URLs and status 1 for UploadService to
     * upload.
     */
    private void uploadPendingFiles() {
        for (UploadFile uploadFile : uploadTasks) {
            //请求上传信息
            if (TextUtils.isEmpty(uploadFile.getDownloadUrl())) {
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                RxSchedulers.subscribeAsync(ApiProvide.requestUploadMeta(userInfo.getToken(),
                        userInfo.getUserId(), uploadFile.getInstanceId(), uploadFile.getFileName(),
                        uploadFile.getChecksum(), uploadFile.getFileSize()), (uploadFilRespose -> {
                    // A null reply or a non-zero errcode leaves the row unchanged in the database.
                    if (uploadFilRespose != null && uploadFilRespose.getErrcode() == 0) {
                        UploadFilResponse.UploadBean uploadBean = uploadFilRespose.getUpload();
                        if (!TextUtils.isEmpty(uploadBean.getUid())) {
                            //直接可以开启安装
                            ThinkingEvents.trackUploadApkResult(String.valueOf(uploadFile.getInstanceId()), true,
                                    "", uploadFile.getPkgName(), "other");
                            uploadFile.setDownloadUrl(uploadBean.getGetUrl());
                            uploadFile.setUid(uploadBean.getUid());
                            uploadFile.setUploadUrl(uploadBean.getPutUrl());
                            uploadFile.setCid(uploadBean.getCid());
                            // Status 3 is set before installPackage, which writes status 4 only if
                            // the device accepts the command.
                            uploadFile.setStatus(3);
                            String download_url = uploadBean.getGetUrl() + uploadBean.getUid();
                            installPackage(uploadFile);
                        } else {
                            uploadFile.setDownloadUrl(uploadBean.getGetUrl());
                            uploadFile.setUid(uploadBean.getUid());
                            uploadFile.setUploadUrl(uploadBean.getPutUrl());
                            uploadFile.setCid(uploadBean.getCid());
                            uploadFile.setStatus(1);
                        }
                        String addMessage = "添加上传文件:" + uploadFile.toString();
                        // Both paths save the updated row and then send the check action to
                        // UploadService.
                        PscDataBase.getInstance().getUploadFileDao()
                                .updateFiles(uploadFile);
                        //开始一次上传
                        UploadService.sendAction(AppUploadListActivity.this, "com.mirivik.aigame.action_check_upload");
                    }
                }), e -> {
                    e.printStackTrace();
                });
            }
        }
    }

    /**
     * Sends the install command for a file already stored on the server. The download URL is
     * getDownloadUrl() + getUid(), the same concatenation used in the tracking calls, and
     * file_sha1 carries the checksum.
     */
    public synchronized void installPackage(UploadFile uploadFile) {
        try {
            ThinkingEvents.trackInstallApk(String.valueOf(uploadFile.getInstanceId()), "",
                    uploadFile.getPkgName(), uploadFile.getDownloadUrl() + uploadFile.getUid());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reset so this install command starts with a full budget of 10 attempts.
        resetRequestCount();

        //安装
        JSONObject jsonObject = new JSONObject();
        String installUrl = uploadFile.getDownloadUrl() + uploadFile.getUid();
        try {
            jsonObject.put("download_url", installUrl);
            jsonObject.put("package_name", uploadFile.getPkgName());
            jsonObject.put("version_code", uploadFile.getVersionCode());
            jsonObject.put("file_size", uploadFile.getFileSize());
            jsonObject.put("file_sha1", uploadFile.getChecksum());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Transport failures are only printed, so the row keeps whatever status it had, usually 3.
        publishRequest("event_install", jsonObject.toString(), new LbePublishCallback() {
            @Override
            public void onFailed(Throwable e, LbeMqttMessage request) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(LbeMqttMessage response) {
                String installMessage = "install_package:" + response.toString();
                String data = response.getData();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optInt returns 0 when error_code is missing, so a reply without the field
                    // counts as accepted.
                    int error_code = jsonObject.optInt("error_code");
                    if (error_code == 0) {
                        //已发送安装指令
                        uploadFile.setStatus(4);
                        PscDataBase.getInstance().getUploadFileDao()
                                .updateFiles(uploadFile);
                        //安装准备完成
                        try {
                            ThinkingEvents.trackInstallApkStart(String.valueOf(uploadFile.getInstanceId()), "",
                                    uploadFile.getPkgName(), uploadFile.getDownloadUrl() + uploadFile.getUid());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Attempts made for the current command; one counter shared by every command this activity
     * sends.
     */
    int requestCount = 0;

    /**
     * Allows at most 10 attempts after each reset. When connected, it subscribes to the user's
     * reply topic and publishes to the device topic on a network IO thread; otherwise it starts a
     * connection, or the MQTT service when no client exists, and tries again 3 seconds later.
     * Example: with the client down the whole time, attempts run at 0, 3, … 27 s and the 11th call
     * at 30 s returns without sending, so the callback is never called.
     */
    public void publishRequest(final String request, final String requestData, final LbePublishCallback callback) {
        requestCount++;
        if (requestCount > 10) {
            //只尝试请求小于10次次就放弃
            return;
        }
        MqttPscClient mqttClient  = MqttPscClient.getInstance();
        if (mqttClient != null && mqttClient.isConnect()) {
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            ExecutorManager.getInstance().networkIO().execute(() -> {
                // The user info is read on the calling thread; the subscribe is repeated before
                // every publish.
                mqttClient.subscriptTopic(String.format("script/%s/android", "" + userInfo.getUserId()));
                LbeMqttMessage message = LbeMqttMessage.obtainRequest(request);
                // An empty requestData sends only the request name, as the package-list query
                // does.
                if (!TextUtils.isEmpty(requestData)) {
                    message.setData(requestData);
                }
                mqttClient.publicMessage(String.format("script/%s/ecore_loader", vmId), message, new LbePublishCallback() {

                    @Override
                    public void onFailed(Throwable e, LbeMqttMessage request) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFailed(e, request);
                        }
                    }

                    @Override
                    public void onResponse(LbeMqttMessage response) {
                        if (callback != null) {
                            callback.onResponse(response);
                        }
                    }
                });
            });

        } else {
            // The retry below runs on the main looper and re-enters this method, which counts it
            // as another attempt.
            String disconnectedMessage = "mqtt未连接 MqttPscClient is null:" + (mqttClient == null);
            if (mqttClient != null) {
                mqttClient.sendDoClientConnection();
            } else {
                MqttPscService.startService(this);
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    publishRequest(request, requestData, callback);
                }
            }, 3000);

        }
    }

    /**
     * Single-method callback run when the dialog's confirm button is pressed.
     */
    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Builds a cancelable dialog from a data-bound layout; confirm runs the listener before
     * dismissing, and cancel only dismisses. After show(), the window width is set to 85% of the
     * shorter screen side. Example: a 1080×2340 screen gives 918 pixels.
     */
    private void showConfirmDialog(String title, String message, ConfirmListener listener) {
        CommonDialogBinding commonDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.dialog_delete_upload_layout, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppAlertDialogTheme);
        builder.setCancelable(true);
        builder.setView(commonDialogBinding.getRoot());
        AlertDialog confirmDialog = builder.create();
        confirmDialog.setCancelable(true);
        commonDialogBinding.titleView.setText(title);
        commonDialogBinding.messageView.setText(message);
        commonDialogBinding.cancelView.setOnClickListener(v -> {
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }
        });
        commonDialogBinding.confirmView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }
        });

        confirmDialog.show();
        if (confirmDialog != null) {
            Window window = confirmDialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = (int) (Math.min(DeviceUtils.getScreenWidth(), DeviceUtils.getScreenHeight()) * 0.85);
            window.setAttributes(attributes);
        }
    }
}
