/*
 * Shows one virtual machine on a named host, keeps its state and screenshot current, and offers
 * control actions and a remote viewer. onCreate checks the shared admin connection and the "host"
 * and "vm" intent extras. It then loads the host and instance records on a worker thread,
 * subscribes this activity to state and screenshot pushes, and refreshes the screen. Buttons and
 * menu items lead to confirmation dialogs or to runAction's numeric codes, which call VmApi off
 * the UI thread behind a progress dialog and report failures in a dialog. The viewer dialog
 * gathers codec and protocol choices, and startPlayer turns them into a PlayerActivity launch. The
 * instance field is shared: worker threads set it, state callbacks change its state in place, and
 * updateViews and startPlayer read it.
 */
package com.zenralix.psc;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zenralix.pscadmin.APIResult;
import com.zenralix.pscadmin.AccessToken;
import com.zenralix.pscadmin.AdminConnection;
import com.zenralix.pscadmin.ClusterApi;
import com.zenralix.pscadmin.Host;
import com.zenralix.pscadmin.Instance;
import com.zenralix.pscadmin.VmApi;
import com.zenralix.pscplayer.DecoderCapabilities;
import com.zenralix.pscplayer.PSCPlayerProtocol;
import com.zenralix.pscplayer.PSCPlayerView;

import java.io.IOException;

import org.webrtc.HardwareVideoDecoderFactory;
import org.webrtc.VideoCodecInfo;

/**
 * Receives VM state and screenshot notifications through the listener interfaces it implements,
 * registered in onCreate by passing this to subscribeVmState and subscribeScreenshot.
 */
public class VMActivity extends AppCompatActivity implements View.OnClickListener,
        VmApi.VmStateListener,
        VmApi.ScreenshotListener {

    /**
     * Request code passed to requestPermissions in onCreate; onRequestPermissionsResult ignores
     * results carrying any other code.
     */
    private static int permissionRequestCode = 1;
    private AdminConnection client;
    private ClusterApi hostService;
    private String hostName;
    private VmApi vmService;
    private String vmName;
    /**
     * Loaded only so onCreate can finish the activity when the host lookup returns null; nothing
     * else reads it.
     */
    private Host host;
    /**
     * Stays null until the loader thread in onCreate finishes, so showInstanceInfo and startPlayer
     * return early while it is null; onVmStateChanged overwrites its state field in place.
     */
    private Instance instance;
    /**
     * Starts as the bitmap passed in the intent and is replaced by each non-null bitmap that
     * setScreenshot receives.
     */
    private Bitmap screenshot;
    private ImageView startView;
    private ImageView screenView;
    private TextView nameView;
    private TextView stateView;
    private Button detailButton;
    private Button stopButton;
    private Button restartButton;
    private Button resetButton;
    private Button installButton;

    /**
     * Asks for confirmation; only the positive button acts, calling runAction(3), which calls
     * rebootVm.
     */
    private void showResetFactoryDialog() {
        MaterialDialog.Builder builder = new
             MaterialDialog.Builder(this);
        builder.title("回复出厂设置");
        builder.content("是否将虚拟机" + vmName + "回复出厂设置?\n" +
                "此操作会清除所有数据");
        builder.positiveText("确定");
        builder.negativeText("取消");
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                runAction(3);
            }
        });
        builder.show();
    }

    /**
     * Calls updateInstance for this VM with a fixed package address, showing an indeterminate
     * progress dialog until the result arrives.
     */
    private void showInstallDialog() {
        MaterialDialog.Builder builder = new
             MaterialDialog.Builder(this);
        builder.content("正在执行...");
        builder.progress(true, 0);
        // Kept final so the worker thread's UI-thread callbacks can dismiss this same dialog on
        // success or failure.
        final MaterialDialog dialog = builder.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final APIResult result = vmService.updateInstance(vmName, "https://ucan.25pp.com/Wandoujia_web_seo_baidu_homepage.apk").getResult();
                    // Dialogs must be touched on the UI thread, so the result is posted back
                    // through runOnUiThread instead of being handled on the worker.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            // A SUCCESS result only closes the progress dialog; any other
                            // APIResult is shown by its toString text.
                            if (result != APIResult.SUCCESS) {
                                MaterialDialog.Builder builder = new
                                        MaterialDialog.Builder(VMActivity.this);
                                builder.title("操作失败");
                                builder.content(result.toString());
                                builder.positiveText("确定");
                                builder.show();
                            }
                        }
                    });
                } catch (final Exception exception) {
                    exception.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            MaterialDialog.Builder builder = new
                                    MaterialDialog.Builder(VMActivity.this);
                            builder.title("操作失败");
                            builder.content(exception.getMessage());
                            builder.positiveText("确定");
                            builder.show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Asks for confirmation, then calls runAction(4), which calls thawVm.
     */
    private void showRemoveDialog() {
        MaterialDialog.Builder builder = new
             MaterialDialog.Builder(this);
        builder.title("删除虚拟机");
        builder.content("是否删除虚拟机" + vmName + "?\n" +
                "警告!!! 此操作会删除所有数据");
        builder.positiveText("确定");
        builder.negativeText("取消");
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                runAction(4);
            }
        });
        builder.show();
    }

    /**
     * Nothing happens before the instance has loaded; afterwards a read-only summary dialog is
     * built from the layout, filled from the current instance fields.
     */
    private void showInstanceInfo() {
        if (instance == null) return;
        View content = LayoutInflater.from(this).inflate(R.layout.vm_info, null);
        EditText nameText = (EditText)content.findViewById(R.id.instanceName);
        EditText cpuText = (EditText)content.findViewById(R.id.cpu);
        EditText memText = (EditText)content.findViewById(R.id.mem);
        EditText rootPathText = (EditText)content.findViewById(R.id.rootPath);
        EditText dataPathText = (EditText)content.findViewById(R.id.dataPath);
        nameText.setText(instance.name);
        // Numbers are turned into text: cpuCount as an int and memorySize as a long, printed in
        // decimal with no unit added.
        cpuText.setText(Integer.toString(instance.cpuCount));
        memText.setText(Long.toString(instance.memorySize));
        // The rootPath field shows instance.hostName and the dataPath field shows
        // instance.imageName; no callback reads any field back.
        rootPathText.setText(instance.hostName);
        dataPathText.setText(instance.imageName);

        MaterialDialog.Builder builder = new
             MaterialDialog.Builder(this);
        builder.title("虚拟机信息");
        builder.customView(content, true);
        builder.positiveText("确定");
        builder.show();
    }

    /**
     * Builds the remote viewer dialog. Video codec choices are limited to hardware-accelerated
     * decoders, defaults are preselected, and Connect converts the choices into startPlayer
     * arguments.
     */
    private void showViewerConfig() {
        View content = LayoutInflater.from(this).inflate(R.layout.viewer_config, null);
        final RadioButton avc_baseline = (RadioButton)content.findViewById(R.id.avc_baseline);
        final RadioButton avc_main = (RadioButton)content.findViewById(R.id.avc_main);
        final RadioButton avc_high = (RadioButton)content.findViewById(R.id.avc_high);
        final RadioButton avc_conhigh = (RadioButton)content.findViewById(R.id.avc_conhigh);
        final RadioButton hevc_main = (RadioButton)content.findViewById(R.id.hevc_main);
        final RadioButton aac_lc = (RadioButton)content.findViewById(R.id.aac_lc);
        final RadioButton aac_hev2 = (RadioButton)content.findViewById(R.id.aac_hev2);
        final SeekBar video_qp = (SeekBar)content.findViewById(R.id.video_qp);
        final SeekBar audio_bitrate = (SeekBar)content.findViewById(R.id.audio_bitrate);
        final RadioButton webrtc = (RadioButton)content.findViewById(R.id.webrtc);
        RadioButton ent = (RadioButton)content.findViewById(R.id.ent);
        final CheckBox hardware_decoder = (CheckBox)content.findViewById(R.id.hardware_decoder);

        // ENET is the default protocol; WebRTC is used only if the user selects it.
        ent.setChecked(true);
        int maxLevel = 0;
        // Every video codec button starts disabled, and the loop below enables only those a
        // hardware-accelerated decoder reports.
        avc_baseline.setEnabled(false);
        avc_main.setEnabled(false);
        avc_high.setEnabled(false);
        avc_conhigh.setEnabled(false);
        hevc_main.setEnabled(false);

        boolean h264Hardware = false;
        // Defaults the hardware decoder box to whether WebRTC's hardware decoder factory lists a
        // codec named exactly H264.
        for (VideoCodecInfo codec : new HardwareVideoDecoderFactory().getSupportedCodecs()) h264Hardware |= "H264".equals(codec.name);
        hardware_decoder.setChecked(h264Hardware);
        // Video codec flags: 1/2/4/8 = AVC baseline/main/high/constrained high, 16 = HEVC main
        for (DecoderCapabilities.DecoderInfo decoderInfo : DecoderCapabilities.getDecoders(this)) {
            // Only hardwareAccelerated decides which button is enabled. The continue belongs to
            // the for loop and skips the maxLevel update for decoders that lack secure support or
            // do not raise the level. Levels outside the five cases are ignored.
            switch (decoderInfo.level) {
                case 1:
                    if (decoderInfo.hardwareAccelerated) avc_baseline.setEnabled(true);
                    if (!decoderInfo.secureSupported || decoderInfo.level <= maxLevel) continue;
                    maxLevel = decoderInfo.level;
                    break;
                case 2:
                    if (decoderInfo.hardwareAccelerated) avc_main.setEnabled(true);
                    if (!decoderInfo.secureSupported || decoderInfo.level <= maxLevel) continue;
                    maxLevel = decoderInfo.level;
                    break;
                case 4:
                    if (decoderInfo.hardwareAccelerated) avc_high.setEnabled(true);
                    if (!decoderInfo.secureSupported || decoderInfo.level <= maxLevel) continue;
                    maxLevel = decoderInfo.level;
                    break;
                case 8:
                    if (decoderInfo.hardwareAccelerated) avc_conhigh.setEnabled(true);
                    if (!decoderInfo.secureSupported || decoderInfo.level <= maxLevel) continue;
                    maxLevel = decoderInfo.level;
                    break;
                case 16:
                    if (decoderInfo.hardwareAccelerated) hevc_main.setEnabled(true);
                    if (!decoderInfo.secureSupported || decoderInfo.level <= maxLevel) continue;
                    maxLevel = decoderInfo.level;
                    break;
            }
        }

        // Baseline is checked whether or not the loop enabled it, so Connect with no change sends
        // video codec 1.
        avc_baseline.setChecked(true);
        aac_hev2.setChecked(true);
        MaterialDialog.Builder builder = new
             MaterialDialog.Builder(this);
        builder.title("远程视频配置");
        builder.customView(content, true);
        builder.positiveText("连接");
        builder.negativeText("取消");
        final CheckBox hardwareCheck = hardware_decoder;
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // Each later check overrides the earlier ones, so the last checked button wins and
                // none checked gives 0. For example, only hevc_main checked gives 16.
                int videoCodec = avc_baseline.isChecked() ? 1 : 0;
                videoCodec = avc_main.isChecked() ? 2 : videoCodec;
                videoCodec = avc_high.isChecked() ? 4 : videoCodec;
                videoCodec = avc_conhigh.isChecked() ? 8 : videoCodec;
                videoCodec = hevc_main.isChecked() ? 16 : videoCodec;

                // Sends 2 when aac_lc is checked and 29 for anything else, which covers the
                // preselected aac_hev2.
                int audioCodec = aac_lc.isChecked() ? 2 : 29;
                // Any state other than the WebRTC button checked, including ent, selects ENET.
                PSCPlayerProtocol protocol = webrtc.isChecked() ? PSCPlayerProtocol.WEBRTC : PSCPlayerProtocol.ENET;
                int videoQP = video_qp.getProgress();
                // Halves the seek bar position with integer division, so a progress of 129 sends
                // 64.
                int audioBitrate = audio_bitrate.getProgress() / 2;
                boolean hardwareDecoder = hardwareCheck.isChecked();
                // Launching happens on startPlayer's own worker thread, so the dialog closes at
                // once, before the VM starts or the token arrives.
                startPlayer(protocol, videoCodec, audioCodec, videoQP, audioBitrate, hardwareDecoder);
                dialog.dismiss();
            }
        });
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Asks for confirmation, then calls runAction(0), which calls deleteVm.
     */
    private void showUnregisterDialog() {
        MaterialDialog.Builder builder = new
             MaterialDialog.Builder(this);
        builder.title("注销虚拟机");
        builder.content("是否注销虚拟机" + vmName + "?\n" +
                "此操作不会删除数据");
        builder.positiveText("确定");
        builder.negativeText("取消");
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                runAction(0);
            }
        });
        builder.show();
    }

    /**
     * Requires a loaded instance and must run on the UI thread, because it dereferences instance
     * and changes views. The screen image, stop, restart and reset controls follow the current
     * state, while detail and install are never changed here.
     */
    private void updateViews() {
        setTitle("虚拟机:" + instance.name);
        nameView.setText(instance.name);
        stateView.setText(instance.state.toString());
        switch(instance.state) {
            // STOPPED differs from RUNNING only in keeping the stop button disabled; both allow
            // opening the viewer.
            case STOPPED:
                startView.setClickable(true);
                screenView.setClickable(true);
                stopButton.setEnabled(false);
                restartButton.setEnabled(true);
                resetButton.setEnabled(true);
                break;
            case RUNNING:
                startView.setClickable(true);
                screenView.setClickable(true);
                stopButton.setEnabled(true);
                restartButton.setEnabled(true);
                resetButton.setEnabled(true);
                break;
            // Every other state disables the viewer images and all three action buttons until a
            // RUNNING or STOPPED notification arrives.
            default:
                startView.setClickable(false);
                screenView.setClickable(false);
                stopButton.setEnabled(false);
                restartButton.setEnabled(false);
                resetButton.setEnabled(false);
        }
    }

    /**
     * Both images open the viewer dialog. The stop button sends code 1 (freezeVm) and restart
     * sends code 2 (stopVm) straight away, while reset goes through a confirmation that sends code
     * 3.
     */
    @Override
    public void onClick(View v) {
        if (v == startView || v == screenView) {
            showViewerConfig();
        } else if (v == stopButton) {
            runAction(1);
        } else if (v == restartButton) {
            runAction(2);
        } else if (v == resetButton) {
            showResetFactoryDialog();
        } else if (v == detailButton) {
            showInstanceInfo();
        } else if (v == installButton) {
            showInstallDialog();
        }
    }

    /**
     * Binds views, validates the connection and extras, then loads data on a worker thread.
     * Location permission is requested last, without waiting for the load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vm);
        startView = (ImageView)findViewById(R.id.vm_start);
        screenView = (ImageView)findViewById(R.id.vm_screen);
        nameView = (TextView)findViewById(R.id.vm_name);
        stateView = (TextView)findViewById(R.id.vm_state);
        detailButton = (Button)findViewById(R.id.vm_detail);
        stopButton = (Button)findViewById(R.id.vm_stop);
        restartButton = (Button)findViewById(R.id.vm_restart);
        resetButton = (Button)findViewById(R.id.vm_reset);
        installButton = (Button)findViewById(R.id.vm_install);

        // AdminConnection is a shared singleton; without a live connection there is nothing to
        // query, so the activity closes before creating any API objects.
        client = AdminConnection.getInstance();
        if (!client.isConnected()) {
            finish();
            return;
        }
        // A missing or empty "host" or "vm" extra ends the activity, because every VmApi call
        // needs both names.
        hostName = getIntent().getStringExtra("host");
        if (TextUtils.isEmpty(hostName)) {
            finish();
            return;
        }
        vmName = getIntent().getStringExtra("vm");
        if (TextUtils.isEmpty(vmName)) {
            finish();
            return;
        }

        hostService = new ClusterApi(client);
        vmService = new VmApi(client, hostName);
        // A screenshot passed in the intent is shown at once; the fetch after loading replaces it
        // only when it returns a non-null bitmap.
        screenshot = getIntent().getParcelableExtra("screenshot");
        if (screenshot != null) {
            screenView.setImageBitmap(screenshot);
        }

        // Listeners are attached before the instance loads; the handlers that need instance return
        // early while it is null, and the control buttons only act after a confirmation or through
        // runAction.
        startView.setOnClickListener(this);
        screenView.setOnClickListener(this);
        detailButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        restartButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        installButton.setOnClickListener(this);

        // Network lookups run off the UI thread. The sequence is host, then instance, then
        // subscriptions, then the first screenshot, so pushes are only accepted once instance is
        // set.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    host = hostService.getHost(hostName).get();
                    instance = vmService.getInstance(vmName).get();
                    // A null host or instance closes the screen without any message, unlike an
                    // exception, which shows a toast first.
                    if (host == null || instance == null) {
                        finish();
                        return;
                    }
                    // onDestroy unsubscribes under the same lock, so a screen left while loading
                    // subscribes nothing.
                    synchronized (VMActivity.this) {
                        if (!isDestroyed()) {
                            vmService.subscribeVmState(hostName, vmName, VMActivity.this);
                            vmService.subscribeScreenshot(hostName, vmName, VMActivity.this);
                        }
                    }

                    // Fetched after subscribing, so a screenshot notification that arrives during
                    // the fetch still triggers its own refresh.
                    final Bitmap screenshot = vmService.getScreenshot(vmName).get();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateViews();
                            // updateViews runs first so the title and buttons reflect the loaded
                            // state; a null bitmap keeps the intent screenshot.
                            if (screenshot != null) setScreenshot(screenshot);
                        }
                    });
                } catch (final Exception exception) {
                    exception.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(VMActivity.this, exception.getMessage(), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }
            }
        }).start();

        // Only API 23 and later use runtime permissions; the request covers both fine and coarse
        // location if either is missing.
        if (Build.VERSION.SDK_INT>=23 && (
                checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)!=PackageManager.PERMISSION_GRANTED ||
                checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)!=PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},permissionRequestCode);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.vm, menu);
        return true;
    }

    /**
     * Unsubscribing happens on a worker thread so the UI thread does not wait on VmApi, and any
     * exception it throws is only logged.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (VMActivity.this) {
                        vmService.unsubscribeVmState(VMActivity.this);
                        vmService.unsubscribeScreenshot(VMActivity.this);
                    }
                } catch(Exception exception) {
                    exception.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Returning false for other ids lets the default menu handling run.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.unregister_vm) {
            showUnregisterDialog();
            return true;
        } else if (id == R.id.remove_vm) {
            showRemoveDialog();
            return true;
        }
        return false;
    }

    /**
     * Looks only at the first grant entry, the fine location permission. An empty array, as when
     * the request is interrupted, also shows the toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != permissionRequestCode) return;
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "need GPS", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Updates to other VMs are ignored. instance is non-null here because subscription happens
     * only after it has loaded, and the new state then drives updateViews.
     */
    @Override
    public void onVmStateChanged(String hostName, String vmName, final Instance.State state) {
        if (TextUtils.equals(vmName, this.vmName)) {
            instance.state = state;
            updateViews();
        }
    }

    /**
     * A freeze notification for this VM closes the screen; notifications for other VMs are
     * ignored.
     */
    @Override
    public void onVmFrozen(String hostName, String vmName) {
        if (TextUtils.equals(vmName, this.vmName)){
            finish();
        }
    }

    @Override
    public void onVmRemoved(String s, String s1) {

    }

    /**
     * Maps each code to one VmApi call: 0 deleteVm, 1 freezeVm, 2 stopVm, 3 rebootVm, 4 thawVm.
     * The call runs on a worker thread behind an indeterminate progress dialog.
     */
    private void runAction(final int operation) {
        MaterialDialog.Builder builder = new
             MaterialDialog.Builder(this);
        builder.content("正在执行...");
        builder.progress(true, 0);
        final MaterialDialog dialog = builder.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An unknown code makes no call and keeps SUCCESS, so the progress dialog just
                    // closes.
                    APIResult result = APIResult.SUCCESS;
                    if (operation == 0) {
                        result = vmService.deleteVm(vmName).getResult();
                    } else if (operation == 1) {
                        result = vmService.freezeVm(vmName).getResult();
                    } else if (operation == 2) {
                        result = vmService.stopVm(vmName).getResult();
                    } else if (operation == 3) {
                        result = vmService.rebootVm(vmName).getResult();
                    } else if (operation == 4) {
                        result = vmService.thawVm(vmName).getResult();
                    }
                    // The anonymous Runnable can only capture an effectively final variable, and
                    // result is reassigned above.
                    final APIResult result0 = result;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            // Only failures are reported; success leaves the screen as it is until
                            // a state notification calls updateViews.
                            if (result0 != APIResult.SUCCESS) {
                                MaterialDialog.Builder builder = new
                                        MaterialDialog.Builder(VMActivity.this);
                                builder.title("操作失败");
                                builder.content(result0.toString());
                                builder.positiveText("确定");
                                builder.show();
                            }
                        }
                    });
                } catch (final Exception exception) {
                    exception.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            MaterialDialog.Builder builder = new
                                    MaterialDialog.Builder(VMActivity.this);
                            builder.title("操作失败");
                            builder.content(exception.getMessage());
                            builder.positiveText("确定");
                            builder.show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * The notification carries only ids, so the bitmap is fetched separately on a worker thread,
     * and only when the id matches this VM.
     */
    @Override
    public void onScreenshot(String hostName, final String vmId) {
        if (TextUtils.equals(vmId, vmName)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final Bitmap bitmap = vmService.getScreenshot(vmId).get();
                        // A null bitmap keeps the previous image; a failed fetch is only logged
                        // and changes nothing.
                        if (bitmap != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setScreenshot(bitmap);
                                }
                            });
                        }
                    } catch(Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Keeps the field and the image view in step; must be called on the UI thread.
     */
    private void setScreenshot(Bitmap bitmap) {
        screenshot = bitmap;
        screenView.setImageBitmap(screenshot);
    }

    /**
     * Runs on a worker thread. It starts the VM first if it is STOPPED, then fetches an access
     * token and launches PlayerActivity with the chosen settings.
     */
    private void startPlayer(final PSCPlayerProtocol protocol, final int videoCodec, final int audioCodec, final int videoQuality, final int audioBitrate, final boolean hardwareDecoder) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Nothing is launched before the instance loads or while it is STOPPING; these
                // cases return without any message.
                if (instance == null) return;
                if (instance.state == Instance.State.STOPPING) return;
                // A STOPPED VM is started first, and any non-SUCCESS result or exception ends the
                // attempt with a dialog. Other states, RUNNING included, go straight to the token
                // request.
                if (instance.state == Instance.State.STOPPED) {
                    try {
                        final APIResult result = vmService.startVm(vmName).getResult();
                        if (result != APIResult.SUCCESS) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MaterialDialog.Builder builder = new
                                            MaterialDialog.Builder(VMActivity.this);
                                    builder.title("无法启动虚拟机");
                                    builder.content(result.toString());
                                    builder.positiveText("确定");
                                    builder.show();
                                }
                            });
                            return;
                        }
                    } catch (final Exception exception) {
                        exception.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MaterialDialog.Builder builder = new
                                        MaterialDialog.Builder(VMActivity.this);
                                builder.title("无法启动虚拟机");
                                builder.content(exception.getMessage());
                                builder.positiveText("确定");
                                builder.show();
                            }
                        });
                        return;
                    }
                }
                try {
                    final AccessToken token = vmService.getAccessToken(vmName).get();
                    // A null token is turned into an IOException so the catch below reports it
                    // like any other connection failure.
                    if (token == null) throw new IOException("Token is null");
                    // ENET uses token.port and WEBRTC uses token.webrtcPort. For example, choosing
                    // WEBRTC when webrtcPort is -1 fails at the check below with a
                    // protocol-not-enabled dialog.
                    final int port = protocol == PSCPlayerProtocol.ENET
                            ? token.port
                            : protocol == PSCPlayerProtocol.WEBRTC ? token.webrtcPort : -1;
                    if (protocol == PSCPlayerProtocol.ENET && token.port < 0) {
                        throw new IOException("ENet协议没有开启");
                    }
                    if (protocol == PSCPlayerProtocol.WEBRTC && token.webrtcPort < 0) {
                        throw new IOException("WebRTC协议没有开启");
                    }
                    // Any protocol other than the two handled ones is rejected, so the -1 fallback
                    // port is never sent to the player.
                    if (protocol != PSCPlayerProtocol.ENET && protocol != PSCPlayerProtocol.WEBRTC) {
                        throw new IOException("不支持的协议:" + protocol);
                    }
                    token.toString();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Protocol and hardware decoding are set as global statics on
                            // PSCPlayerView before the activity starts, while everything else
                            // travels in intent extras.
                            PSCPlayerView.setGlobalProtocol(protocol);
                            PSCPlayerView.setGlobalHardwareDecoder(hardwareDecoder);
                            Intent intent = new Intent(VMActivity.this, PlayerActivity.class);
                            // The extras carry the VM name, the token's host and access token, the
                            // chosen port and the dialog's codec, quality and bitrate values;
                            // captureBack is always false.
                            intent.putExtra("device", vmName);
                            intent.putExtra("host", token.host);
                            intent.putExtra("port", port);
                            intent.putExtra("accessToken", token.accessToken);
                            intent.putExtra("videoCodec", videoCodec);
                            intent.putExtra("audioCodec", audioCodec);
                            intent.putExtra("videoQuality", videoQuality);
                            intent.putExtra("audioBitrate", audioBitrate);
                            intent.putExtra("captureBack", false);
                            startActivity(intent);
                        }
                    });
                } catch (final Exception exception) {
                    exception.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MaterialDialog.Builder builder = new
                                    MaterialDialog.Builder(VMActivity.this);
                            builder.title("无法连接");
                            builder.content(exception.getMessage());
                            builder.positiveText("确定");
                            builder.show();
                        }
                    });
                }
            }
        }).start();
    }
}
