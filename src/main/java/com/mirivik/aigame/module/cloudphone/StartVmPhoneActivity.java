/*
 * Screen for one cloud phone instance passed in through the "instanceBean" intent extra. It shows
 * the instance's last screenshot in a preview card sized to a 720x1280 ratio, and the start button
 * or a tap on the screenshot opens ConsoleActivity for that instance. A Timer polls the server for
 * a fresh screenshot, which is cached through CommonUtils and shown, but only while the resumed
 * flag set in onResume and cleared in onPause is true. A clickable tail on the restart tip opens a
 * confirm dialog that sends a restart request, and error codes 401, 402 or 403 finish the activity
 * in both the restart and screenshot paths.
 */
package com.mirivik.aigame.module.cloudphone;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.mirivik.aigame.R;
import com.mirivik.aigame.analytics.ThinkingEvents;
import com.mirivik.aigame.base.BaseActivity;
import com.mirivik.aigame.databinding.ConfigDialogBinding;
import com.mirivik.aigame.databinding.HomeHeaderBaseBinding;
import com.mirivik.aigame.module.cloudphone.model.ResponseInstanceList;
import com.mirivik.aigame.module.cloudphone.bean.VMInstance;
import com.mirivik.aigame.module.console.ConsoleActivity;
import com.mirivik.aigame.rx.RxSchedulers;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.utility.CommonUtils;
import com.mirivik.aigame.utility.DeviceUtils;
import com.mirivik.aigame.utility.UIHelper;

import java.util.Timer;
import java.util.TimerTask;
import me.drakeet.support.toast.ToastCompat;

public class StartVmPhoneActivity extends BaseActivity<HomeHeaderBaseBinding> {
    /**
     * Preview content size in pixels, recomputed each time adjustPreviewSize's callback runs.
     */
    private int contentWidth, contentHeight;
    private UserInfo userInfo;
    /**
     * Instance this screen controls, read from the intent in initViews; the polling task skips its
     * request while it or userInfo is null.
     */
    ResponseInstanceList.InstancesBean instanceBean;
    /**
     * Current polling timer; null when none is running.
     */
    private Timer refreshTimer;
    /**
     * Gate for the polling task: true between onResume and onPause, so ticks while paused make no
     * request.
     */
    private boolean resumed = false;

    /**
     * Cancel only dismisses; confirm logs the reboot event with the instance id, starts
     * requestRestart and then dismisses.
     */
    private void showStopDialog() {
        ConfigDialogBinding spDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.config_dialog, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogStyle);
        builder.setCancelable(true);
        builder.setView(spDialogBinding.getRoot());
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        spDialogBinding.titleText.setText(getString(R.string.restart_vm_phone_dialog_title));
        spDialogBinding.cancelButton.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        spDialogBinding.confirmButton.setOnClickListener(v -> {
            ThinkingEvents.trackDeviceReboot(String.valueOf(instanceBean.getInstanceId()));
            requestRestart();
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        dialog.show();
        UIHelper.setDialogSize(dialog);
    }

    /**
     * Progress is hidden on both the response and the error path. A reply with error code 401, 402
     * or 403 finishes the activity and still falls through to a toast below; success needs both
     * errcode 0 and errmsg equal to "SUCCESS", so a null response shows the failure toast. Toast
     * duration 1 is Toast.LENGTH_LONG.
     */
    private void requestRestart() {
        showProgress();
        RxSchedulers.subscribeAsync(ApiProvide.requestInstanceRestart(userInfo.getUserId(), userInfo.getToken(), instanceBean.getInstanceId()), response -> {
            hideProgress();
            if (response != null && (response.getErrcode() == 402 || response.getErrcode() == 401 || response.getErrcode() == 403)) {
                finish();
            }
            if (response != null && response.getErrcode() == 0 && "SUCCESS".equals(response.getErrmsg())) {
                ToastCompat.makeText(this, R.string.vm_phone_stop_success, 1).show();
            } else {
                ToastCompat.makeText(this, R.string.vm_phone_stop_failed, 1).show();
            }
        }, errorThrowable -> {
            hideProgress();
            ToastCompat.makeText(this, R.string.vm_phone_stop_failed, 1).show();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_cloud;
    }

    @Override
    protected void initViews() {
        DeviceUtils.applyStatusBarPadding(binding.viewStatusBar);
        initToolbar(binding.toolbar);
        setToolbarTitle(getString(R.string.title_connect_vm_phone));
        userInfo = UserManager.getInstance().getUserInfo();
        adjustPreviewSize(binding.cardPreview);
        instanceBean = (ResponseInstanceList.InstancesBean) getIntent().getSerializableExtra("instanceBean");
        // Without an instance there is nothing to show, so the screen closes before any listener
        // is wired or the timer is started.
        if (instanceBean == null) {
            finish();
            return;
        }
        // The start button and the screenshot both open the console; they differ only in which
        // analytics event they record.
        int instanceId = instanceBean.getInstanceId();
        binding.btnStart.setOnClickListener(v -> {
            ThinkingEvents.trackDeviceConnectClick(String.valueOf(instanceId));
            onActionComplete();
        });
        binding.ivScreenshot.setOnClickListener(v -> {
            ThinkingEvents.trackDeviceScreenshot(String.valueOf(instanceId));
            onActionComplete();
        });
        // Shows the screenshot cached by an earlier poll at once, so the preview is not empty
        // before the first server reply.
        Bitmap localBitmap = CommonUtils.loadBitmap(instanceId);
        if (localBitmap != null) {
            Glide.with(this).load(localBitmap).into(binding.ivScreenshot);
        }


        startScreenshotTimer();

        // The last two characters of the text open the restart dialog
        SpannableString content = new SpannableString(getString(R.string.vm_phone_restart_title));
        // The span runs from content.length() - 2 to the end, so the vm_phone_restart_title string
        // must have at least two characters.
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showStopDialog();
            }
        }, content.length() - 2, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Highlight color 0 is transparent, so a tap leaves no colored block; LinkMovementMethod
        // is what lets the ClickableSpan receive taps.
        binding.tvRestartTip.setHighlightColor(0);
        binding.tvRestartTip.setText(content);
        binding.tvRestartTip.setMovementMethod(LinkMovementMethod.getInstance());

        ThinkingEvents.trackDevicePageShow(String.valueOf(instanceId), "");
    }

    /**
     * Converts the list bean into the object ConsoleActivity takes and opens it; this activity is
     * not finished.
     */
    private void onActionComplete() {
        ConsoleActivity.start(this, VMInstance.instance2VMObject(instanceBean));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the polling timer so no more screenshot requests are scheduled after the screen
        // is destroyed.
        stopScreenshotTimer();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen; every item, handled or not, returns true.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables polling and recomputes the preview size from the card's current height.
        resumed = true;
        adjustPreviewSize(binding.cardPreview);
    }


    // Refreshes the instance screenshot every 20 seconds while the activity is resumed
    public void startScreenshotTimer() {
        // Cancelling any existing timer first keeps at most one polling task alive if this is
        // called twice.
        stopScreenshotTimer();
        refreshTimer = new Timer();
        // First run comes 10 ms after scheduling, then one every 20000 ms, on the Timer's own
        // background thread rather than the main thread.
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Ticks keep firing while paused; they just make no request.
                if (!resumed) {
                    return;
                }
                if (userInfo != null && instanceBean != null) {
                    RxSchedulers.subscribeAsync(ApiProvide.requestGetScreenshot(userInfo.getUserId(), userInfo.getToken(), instanceBean.getInstanceId()), response -> {
                        // Error codes 401, 402 and 403 finish the activity; a screenshot in the
                        // same reply is still decoded and saved.
                        if (response != null && (response.getErrcode() == 402 || response.getErrcode() == 401 || response.getErrcode() == 403)) {
                            finish();
                        }
                        if (response != null && response.getScreenshot() != null) {
                            try {
                                // The screenshot arrives as Base64 text, is decoded to bytes and
                                // then to a Bitmap, saved under the instance id for the cached
                                // preview on the next launch, and shown only while the image view
                                // is visible. Any exception from these steps is caught and
                                // printed.
                                byte[] imageBytes = Base64.decode(response.getScreenshot(), Base64.DEFAULT);
                                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                                CommonUtils.saveBitmap(instanceBean.getInstanceId(), bitmap);
                                if (binding.ivScreenshot != null && binding.ivScreenshot.getVisibility() == View.VISIBLE) {
                                    Glide.with(StartVmPhoneActivity.this).load(bitmap).into(binding.ivScreenshot);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }, 10, 20000);
    }

    /**
     * Can be called when no timer exists; the field is reset to null so startScreenshotTimer can
     * create a new one.
     */
    public void stopScreenshotTimer() {
        try {
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
            refreshTimer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The bean is passed as a Serializable extra under "instanceBean", the key initViews reads
     * back.
     */
    public static void start(Context context, ResponseInstanceList.InstancesBean bean) {
        Intent intent = new Intent(context, StartVmPhoneActivity.class);
        intent.putExtra("instanceBean", bean);
        context.startActivity(intent);
    }

    /**
     * Sets the title and shows the up arrow, whose clicks reach onOptionsItemSelected as
     * android.R.id.home.
     */
    public void setToolbarTitle(String title) {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
        }
    }

    // Sizes the preview card so its content keeps a 720x1280 aspect ratio within the card height
    private void adjustPreviewSize(CardView cardView) {
        UIHelper.onViewPreDrawCallback(cardView, () -> {
            // Example at a density where 10 dp is 30 px: a 1490 px tall card has 120 px top and 90
            // px bottom padding, so contentHeight = 1280, contentWidth = 1280 * 720 / 1280 = 720,
            // and the card width becomes 30 * 2 + 720 = 780 px. Integer division truncates.
            int cardViewHeight = cardView.getHeight();
            int cardPaddingTop = DeviceUtils.dpToPx(40);
            int cardPaddingLeft = DeviceUtils.dpToPx(10);
            int cardPaddingRight = DeviceUtils.dpToPx(10);
            int cardPaddingBottom = DeviceUtils.dpToPx(30);
            contentHeight = cardViewHeight - cardPaddingTop - cardPaddingBottom;
            contentWidth = contentHeight * 720 / 1280;
            cardView.setContentPadding(cardPaddingLeft, cardPaddingTop, cardPaddingRight, cardPaddingBottom);
            // cardViewHeight is reused here to hold the new card width: content width plus twice
            // the side padding.
            cardViewHeight = cardPaddingLeft * 2 + contentWidth;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
            layoutParams.width = cardViewHeight;
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            cardView.setLayoutParams(layoutParams);
            cardView.requestLayout();
        });
    }

}
