/*
 * Lets the user pick installed apps or local APK files and queue them for upload to a cloud phone
 * identified by the instanceId and vmId extras. initViews fills two four-column grids from a
 * background thread, observes the stored upload rows for that instance, and asks the VM over MQTT
 * for its free storage and its installed packages. Each tap on a grid item must pass limits on
 * file count, total size, free space, in-progress uploads and installed versions before it toggles
 * the item in the shared selectedApps list. The upload button writes one UploadFile row per
 * selection off the main thread, then opens the upload list and closes this screen.
 */
package com.mirivik.aigame.upload;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.zenralix.mqtt.LbeMqttMessage;
import com.zenralix.mqtt.LbePublishCallback;
import com.mirivik.aigame.R;
import com.mirivik.aigame.adapter.BindingItemViewBinder;
import com.mirivik.aigame.adapter.BindingViewHolder;
import com.mirivik.aigame.analytics.ThinkingEvents;
import com.mirivik.aigame.base.BaseActivity;
import com.mirivik.aigame.base.PscDataBase;
import com.mirivik.aigame.base.StatusBarCover;
import com.mirivik.aigame.databinding.AppItemBinding3;
import com.mirivik.aigame.databinding.RecyclerPanelBinding;
import com.mirivik.aigame.mqtt.MqttPscClient;
import com.mirivik.aigame.mqtt.MqttPscService;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.utility.ClickGuard;
import com.mirivik.aigame.utility.CommonUtils;
import com.mirivik.aigame.utility.DeviceUtils;
import com.mirivik.aigame.utility.ExecutorManager;
import com.mirivik.aigame.utility.HashUtils;
import com.mirivik.aigame.utility.WeakHandler;
import com.mirivik.aigame.utility.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONObject;

public class AppUploadActivity extends BaseActivity<RecyclerPanelBinding> implements View.OnClickListener {
    public static final String TAG = AppUploadActivity.class.getSimpleName();
    private MultiTypeAdapter appAdapter;
    private MultiTypeAdapter apkAdapter;
    /**
     * Filled by the loadAppList thread, then handed to appAdapter on the main thread.
     */
    private List<AppInfo> appList;
    private List<AppInfo> apkFiles;
    /**
     * Shared by both grids, so an installed app and a local APK file count against the same
     * limits.
     */
    private ArrayList<AppInfo> selectedApps;
    private GridLayoutManager appLayoutManager;
    private GridLayoutManager apkLayoutManager;
    private PackageManager packageManager;
    private StatusBarCover toolbarHelper;
    /**
     * Read from the intent, or -1 if the extra is missing; it keys the observed upload rows and
     * the rows written on upload.
     */
    private int instanceId;
    private String vmId;
    //已下发的
    List<VMPackageInfo.PackageInfosBean> installedPackageInfos;
    //已上报的
    private List<UploadFile> uploadingTasks;
    private UploadViewModel viewModel;

    /**
     * Stays -1 until the event_storage_info reply is parsed; the free-space check in item taps
     * runs only when this is positive.
     */
    private long availableSize = -1; //单位Byte

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_app;
    }

    @Override
    protected void initViews() {
        DeviceUtils.applyStatusBarPadding(binding.space);
        // Clears any system UI flags before the status bar is made translucent and covered by
        // StatusBarCover.
        getWindow().getDecorView().setSystemUiVisibility(0);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        toolbarHelper = new StatusBarCover(this);
        Drawable drawable = getDefaultIcon();
        toolbarHelper.setVisible(true);
        toolbarHelper.setBackground(drawable);

        binding.imageOne.setOnClickListener(this);
        instanceId = getIntent().getIntExtra("instanceId", -1);
        vmId = getIntent().getStringExtra("vmId");
        packageManager = getPackageManager();

        selectedApps = new ArrayList<>();
        ThinkingEvents.trackUploadApkPage(String.valueOf(instanceId));

        appLayoutManager = new GridLayoutManager(this, 4);
        apkLayoutManager = new GridLayoutManager(this, 4);
        appAdapter = new MultiTypeAdapter();
        apkAdapter = new MultiTypeAdapter();
        appAdapter.register(AppInfo.class, new AppItemAdapter());
        apkAdapter.register(AppInfo.class, new AppItemAdapter());

        appList = new ArrayList<>();
        apkFiles = new ArrayList<>();

        binding.recyclerTwo.setLayoutManager(appLayoutManager);
        binding.recyclerTwo.setAdapter(appAdapter);
        binding.recyclerOne.setLayoutManager(apkLayoutManager);
        binding.recyclerOne.setAdapter(apkAdapter);

        binding.imageTwo.setOnClickListener(this);
        binding.imageThree.setOnClickListener(this);

        binding.frame.setOnClickListener(this);

        installedPackageInfos = new ArrayList<>();

        // loadAppList only starts a thread, so this catch covers failures in starting it, not in
        // the loading itself.
        try {
            loadAppList();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Starts empty so item taps can count it before the first LiveData value arrives.
        uploadingTasks = new ArrayList<>();
        binding.button.setOnClickListener(this);

        //获取上传文件列表
        viewModel = ViewModelProviders.of(this).get(UploadViewModel.class);
        // A null value keeps the previous list; otherwise the list is replaced and textThree shows
        // its size, or is hidden at zero.
        viewModel.getUploadFiles(instanceId).observe(this, uploadFiles -> {
            if (uploadFiles != null) {
                String log = "uploadFile:" + uploadFiles.size();
                uploadingTasks = uploadFiles;

                if (uploadingTasks.size() == 0) {
                    binding.textThree.setVisibility(View.GONE);
                } else {
                    binding.textThree.setVisibility(View.VISIBLE);
                    binding.textThree.setText("" + uploadingTasks.size());
                }
            }
        });

        // With nothing selected yet, this disables the upload button and shows its default text.
        updateSummary();

        //请求一下可用磁盘空间
        publishRequest("event_storage_info", "", new LbePublishCallback() {
            @Override
            public void onResponse(LbeMqttMessage msg) {
                try {
                    String log = "msg:" + msg.toString();
                    final String responses = msg.getData();
                    // A reply without available_size throws here and is caught, leaving
                    // availableSize at -1 so the space check stays off.
                    JSONObject jsonObject = new JSONObject(responses);
                    availableSize = jsonObject.getLong("available_size");

                    String sizeLog = "available_size:" + formatSize(availableSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Throwable throwable, LbeMqttMessage msg) {
                String log = "onFailed:" + msg.toString();
                throwable.printStackTrace();
            }
        });

        // Resets publishAttempts, which the storage request above also increments, so both
        // requests draw on the same retry budget from here on.
        fetchInstalledPackages();

        //检查上传任务
        UploadService.sendAction(this, "com.mirivik.aigame.action_check_upload");
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped before any case runs.
        if (ClickGuard.isRapidClick(view)) {
            return;
        }
        switch (view.getId()) {
            // Upload rows are written on the disk executor (hashing large APKs takes a while)
            // before the list screen opens and this one closes.
            case R.id.button:
                // Disabled first so a second tap cannot queue another batch of rows while the
                // first is still hashing.
                binding.button.setEnabled(false);
                ExecutorManager.getInstance().diskIO().execute(() -> {
                    uploadSelectedApps();
                    // Navigation runs only after every selected file has been hashed and written.
                    runOnUiThread(() -> {
                        AppUploadListActivity.start(this, instanceId, vmId);
                        finish();
                    });
                });
                break;
            case R.id.image_one:
                finish();
                break;
            case R.id.image_two:
                // Each arrow collapses or expands its grid and swaps its icon to match;
                // recyclerTwo holds installed apps and recyclerOne the APK files.
                if (binding.recyclerTwo.getVisibility() == View.VISIBLE) {
                    binding.imageTwo.setImageResource(R.drawable.ic_array_down);
                    binding.recyclerTwo.setVisibility(View.GONE);
                } else {
                    binding.imageTwo.setImageResource(R.drawable.ic_array_top);
                    binding.recyclerTwo.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.image_three:
                if (binding.recyclerOne.getVisibility() == View.VISIBLE) {
                    binding.imageThree.setImageResource(R.drawable.ic_array_down);
                    binding.recyclerOne.setVisibility(View.GONE);
                } else {
                    binding.imageThree.setImageResource(R.drawable.ic_array_top);
                    binding.recyclerOne.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.upload_list_ll:
                AppUploadListActivity.start(this, instanceId, vmId);
                break;
        }
    }

    /**
     * Runs on a plain Thread: keeps user-installed packages that ship no split APKs, records
     * label, icon, versionCode, base APK size and path, then collects local .apk files and posts
     * the UI update to the main looper through handler.
     */
    private void loadAppList() { //加载应用
        showProgress();

        new Thread(() -> {
            List<PackageInfo> installedPackages = queryInstalledPackages();
            if (installedPackages != null) {
                appList.clear();
                for (int i = 0; i < installedPackages.size(); i++) {
                    PackageInfo packageInfo = installedPackages.get(i);
                    // splitNames is non-null for packages installed as split APKs; only the base
                    // APK path would be captured, so these are skipped.
                    boolean isModule = Build.VERSION.SDK_INT >= 21 && packageInfo.splitNames != null;
                    //过滤掉系统应用及特殊格式应用
                    if (!CommonUtils.isSystemApp(packageInfo) && !isModule) {
                        AppInfo app = new AppInfo();
                        app.setPackageName(packageInfo.packageName);
                        // position carries the versionCode; the item click compares it with the
                        // VM's version_code.
                        app.setPosition(packageInfo.versionCode);
                        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                        if (applicationInfo != null) {
                            app.setTitle(applicationInfo.loadLabel(packageManager).toString());
                            app.setIcon(applicationInfo.loadIcon(packageManager));
                            String sourceDir = applicationInfo.sourceDir;
                            String log = "sourceDir:" + sourceDir + " publicSourceDir:" + applicationInfo.publicSourceDir;
                            File apkFile = new File(sourceDir);
                            // If the base APK is missing, size stays at its default and
                            // description holds no path.
                            if (apkFile.exists()) {
                                app.setSize(apkFile.length());
                                // description holds the path that uploadSelectedApps later hashes
                                // and records.
                                app.setDescription(apkFile.getAbsolutePath());
                            }
                        }

                        appList.add(app);
                    }
                }
            }

            apkFiles = CommonUtils.findLocalApkFiles(AppUploadActivity.this, ".apk");

            // Goes through handler, whose pending runnables are dropped in onDestroy.
            handler.post(() -> {
                hideProgress();
                binding.textOne.setText(getString(R.string.installed_applist2, appList.size()));
                if (appList.size() > 0) {
                    binding.recyclerTwo.setVisibility(View.VISIBLE);
                    binding.layoutOne.setVisibility(View.GONE);
                    appAdapter.setItems(appList);
                    appAdapter.notifyDataSetChanged();
                } else {
                    binding.recyclerTwo.setVisibility(View.GONE);
                    binding.layoutOne.setVisibility(View.VISIBLE);
                }

                // A null result leaves the APK section's title and visibility as laid out.
                if (apkFiles != null) {
                    binding.textTwo.setText(getString(R.string.upload_file_list_apk, apkFiles.size()));

                    if (apkFiles.size() > 0) {
                        binding.recyclerOne.setVisibility(View.VISIBLE);
                        binding.layoutTwo.setVisibility(View.GONE);
                        apkAdapter.setItems(apkFiles);
                        apkAdapter.notifyDataSetChanged();
                    } else {
                        binding.recyclerOne.setVisibility(View.GONE);
                        binding.layoutTwo.setVisibility(View.VISIBLE);
                    }

                }
            });

        }).start();

    }

    private List<PackageInfo> queryInstalledPackages() {
        // Flag 0 requests no optional data such as signatures or permissions.
        List<PackageInfo> list = getPackageManager().getInstalledPackages(0);
        return list;
    }

    private Drawable getDefaultIcon() { //默认图标
        return getResources().getDrawable(R.drawable.ic_launcher);
    }

    /**
     * Binds items in both grids; its click handler enforces the selection rules and, since both
     * adapters share selectedApps, refreshes both.
     */
    private class AppItemAdapter extends BindingItemViewBinder<AppInfo, AppItemBinding3> {

        @Override
        protected void bindItem(BindingViewHolder<AppItemBinding3> holder, AppInfo item) {
            super.bindItem(holder, item);

            Glide.with(holder.itemView.getContext())
                    .load(item.getIcon())
                    .into(holder.getBinding().iconImage);
            holder.getBinding().titleText.setText(item.getTitle());
            // The check mark mirrors the item's own selected flag, which the click handler keeps
            // in step with selectedApps.
            if (item.isSelected()) {
                holder.getBinding().checkMark.setVisibility(View.VISIBLE);
            } else {
                holder.getBinding().checkMark.setVisibility(View.GONE);
            }
            holder.getBinding().sizeText.setText(formatSize(item.getSize()));

            holder.itemView.setOnClickListener(view -> {
                try {
                    // The next three limits apply only when adding: a tap on an item already in
                    // selectedApps skips them. Example: two selected plus one uploading is 3, so a
                    // new item is refused.
                    if (!selectedApps.contains(item) && (selectedApps.size() + uploadingTasks.size() >= 3)) {
                        ToastUtil.showToast("上传文件数量不能超过3个");
                        return;
                    }

                    // Total of the current selection, before this item is added.
                    long selectSize = 0;
                    for (int i = 0; i < selectedApps.size(); i++) {
                        AppInfo app = selectedApps.get(i);
                        selectSize += app.getSize();
                    }

                    //所有的文件大小是否超过1G
                    if (!selectedApps.contains(item) && (selectSize + item.getSize() >= 1073741824L)) {
                        ToastUtil.showToast("上传文件大小不能超过1G");
                        return;
                    }

                    //云手机内存不足，无法上传应用
                    if (!selectedApps.contains(item) && availableSize > 0 && (selectSize + item.getSize()) >= availableSize) {
                        ToastUtil.showToast("云手机内存不足，无法上传应用");
                        return;
                    }

                    // This and the installed-version check run on every tap, deselection included,
                    // matching by package name.
                    for (int i = 0; i < uploadingTasks.size(); i++) {
                        UploadFile uploadFile = uploadingTasks.get(i);
                        if (uploadFile.getPkgName().equals(item.getPackageName())) {
                            ToastUtil.showToast("该文件正在上传中，请勿重复勾选");
                            return;
                        }
                    }

                    for (int i = 0; i < installedPackageInfos.size(); i++) {
                        VMPackageInfo.PackageInfosBean installedPackage = installedPackageInfos.get(i);
                        if (item.getPackageName().equals(installedPackage.getPackage_name())) { //判断版本
                            // Example: local versionCode 10 against VM version_code 10 is refused;
                            // 11 is allowed as an update.
                            if (item.getPosition() <= installedPackage.getVersion_code()) {
                                ToastUtil.showToast("该文件已安装");
                                return;
                            }
                        }
                    }
                    // Toggles list membership and the flag together so the list and the check
                    // marks agree.
                    if (!item.isSelected()) {
                        selectedApps.add(item);
                        item.setSelected(true);
                    } else {
                        selectedApps.remove(item);
                        item.setSelected(false);
                    }
                    appAdapter.notifyDataSetChanged();
                    apkAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Skipped when a check returns early from the listener; runs after a successful
                // toggle or a caught exception.
                updateSummary();
            });
        }

        @Override
        protected int getLayoutId() {
            return R.layout.app_item_layout;
        }

        @Override
        protected int getVariableId() {
            return 0;
        }
    }

    /**
     * Holds the activity weakly on the main looper; message 1 refreshes the VM's installed
     * packages unless the activity is gone or finishing.
     */
    private WeakHandler<AppUploadActivity> handler = new WeakHandler<AppUploadActivity>(this, Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            AppUploadActivity activity;
            if ((activity = getReference().get()) == null || activity.isFinishing()) {
                return;
            }

            if (msg.what == 1) {
                //刷新已安装文件
                activity.fetchInstalledPackages();
            }
        }
    };
    /**
     * Counts publishRequest calls, retries included, across all requests; only
     * fetchInstalledPackages resets it.
     */
    int publishAttempts = 0;

    /**
     * Asks the VM for its installed packages; the reply, parsed with fastjson into VMPackageInfo,
     * replaces installedPackageInfos, and a reply without package_infos empties it.
     */
    private void fetchInstalledPackages() { //获取已安装文件
        publishAttempts = 0;

        publishRequest("event_packages", "", new LbePublishCallback() {
            @Override
            public void onResponse(LbeMqttMessage msg) {
                if (msg != null) {
                    try {
                        String log = msg.toString();
                        String jsonResponse = msg.getData();
                        VMPackageInfo vmPackageInfo = JSON.parseObject(jsonResponse, VMPackageInfo.class);
                        if (vmPackageInfo != null) {
                            List<VMPackageInfo.PackageInfosBean> packageInfos = vmPackageInfo.getPackage_infos();

                            // Cleared before copying so packages removed on the VM no longer block
                            // selection.
                            installedPackageInfos.clear();
                            if (packageInfos != null) {
                                installedPackageInfos.addAll(packageInfos);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(Throwable throwable, LbeMqttMessage msg) {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending MQTT retries, the delayed refresh and posted UI updates so none run
        // against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the VM's installed packages 100 ms after every resume, including the first, so
        // each resume also resets the retry budget.
        handler.sendEmptyMessageDelayed(1, 100);
    }

    /**
     * Publishes a request to the VM and routes the reply to callback; while MQTT is down it
     * triggers a reconnect and retries every 3 seconds, up to the shared attempt limit.
     */
    public void publishRequest(String pub, String data, LbePublishCallback callback) {
        //超过4次请求，退出
        publishAttempts++;
        // Incremented before the check, so the fifth call since the last reset returns silently: a
        // first try plus three retries, with no callback invoked.
        if (publishAttempts > 4) {
            return;
        }

        //这里包一层防止断连
        MqttPscClient mqttPscClient = MqttPscClient.getInstance();
        // An existing client is asked to reconnect; without one the MQTT service is started.
        if (mqttPscClient == null || !mqttPscClient.isConnect()) {
            String log = "mqtt未连接 MqttPscClient is null:" + (mqttPscClient == null ? true : false);
            if (mqttPscClient != null) {
                mqttPscClient.sendDoClientConnection();
            } else {
                MqttPscService.startService(this);
            }
            // Retries through handler, so onDestroy can cancel it; each retry increments
            // publishAttempts again.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    publishRequest(pub, data, callback);
                }
            }, 3000);
            return;
        }

        // Read on the calling thread and used inside the executor task.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        ExecutorManager.getInstance().getExecutor().execute(() -> {
            // Subscribes to this user's reply topic before publishing to the VM's topic, so the
            // subscription is in place when the reply comes.
            mqttPscClient.subscriptTopic(String.format("script/%s/android", userInfo.getUserId() + ""));

            LbeMqttMessage message = LbeMqttMessage.obtainRequest(pub);
            // Data is attached only when non-empty.
            if (!TextUtils.isEmpty(data)) {
                message.setData(data);
            }
            // The caller's callback is wrapped with this activity in AppUploadPublishCallback
            // before being handed to the client.
            mqttPscClient.publicMessage(String.format("script/%s/ecore_loader", vmId), message, new AppUploadPublishCallback(this, callback));
        });
    }

    /**
     * Sums the selected sizes for textFour and enables the upload button only when at least one
     * item is selected, showing the count in its label.
     */
    public void updateSummary() {
        long size = 0;
        for (int i = 0; i < selectedApps.size(); i++) {
            size += selectedApps.get(i).getSize();
        }
        binding.textFour.setText("大小" + formatSize(size));
        if (selectedApps.size() == 0) {
            binding.button.setEnabled(false);
            binding.button.setText("上传并安装");
            binding.button.setBackgroundColor(Color.parseColor("#FFE4D5FF"));
        } else {
            binding.button.setEnabled(true);
            binding.button.setText(getString(R.string.app_install_x, selectedApps.size()));
            binding.button.setBackgroundResource(R.drawable.panel_button_3);
        }
    }

    /**
     * Runs on the disk executor: for each selected item, builds an UploadFile from the SHA-1 of
     * the file at its recorded path, title, versionCode, size, instance, VM and user, stores it
     * with updateFiles, then logs an upload-start event.
     */
    private void uploadSelectedApps() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        UploadFileDao uFileDao = PscDataBase.getInstance().getUploadFileDao();

        for (int i = 0; i < selectedApps.size(); i++) {
            AppInfo appInfo = selectedApps.get(i);
            UploadFile uploadFile = new UploadFile();
            File file = new File(appInfo.getDescription());
            // Reads the whole file, which is why this method is kept off the main thread.
            uploadFile.setChecksum(HashUtils.sha1File(file));
            uploadFile.setFileName(appInfo.getTitle());
            uploadFile.setVersionCode(appInfo.getPosition());
            uploadFile.setFileSize(appInfo.getSize());
            uploadFile.setFilePath(file.getAbsolutePath());
            uploadFile.setInstanceId(instanceId);
            uploadFile.setVmName(vmId);
            uploadFile.setUserId(userInfo.getUserId());
            uploadFile.setPkgName(appInfo.getPackageName());

            uFileDao.updateFiles(uploadFile);
            ThinkingEvents.trackUploadApkStart(String.valueOf(instanceId), appInfo.getPackageName());
        }
    }

    /**
     * Launches this screen with the two extras that initViews reads.
     */
    public static void start4(Context context, int instanceId, String vmId) { //云机安装应用
        Intent intent = new Intent(context, AppUploadActivity.class);
        intent.putExtra("instanceId", instanceId);
        intent.putExtra("vmId", vmId);
        context.startActivity(intent);
    }

    /**
     * Below 1 GiB the size is shown in MB, otherwise in GB, with two decimals in the default
     * locale. Example: 5242880 gives 5.00MB, and 1610612736 gives 1.50GB.
     */
    public String formatSize(long size) {
        float s = 0;
        // 1024*1024*1024 is 1073741824, which fits in an int, so the constant does not overflow
        // before it is compared with the long size.
        if (size < 1024 * 1024 * 1024) {
            s = size / 1024f / 1024f;
            return String.format("%.2f", s) + "MB";
        } else {
            s = size / 1024f / 1024f / 1024f;
            return String.format("%.2f", s) + "GB";
        }
    }

}
