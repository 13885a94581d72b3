/*
 * Shows the receipt for a paid order using the values that start() packs into the intent. On
 * leaving, it sends a local refresh broadcast, reopens MainActivity at index 0 with a "create" or
 * "renew" pay type, and fetches the user profile again. The retry screen passes the instance id as
 * purchaseType, so 0 means a new purchase and any other value a renewal.
 */
package com.mirivik.aigame.module.cloudphone;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirivik.aigame.R;
import com.mirivik.aigame.base.BaseActivity;
import com.mirivik.aigame.base.StatusBarCover;
import com.mirivik.aigame.databinding.AbstractToolbarPanelBinding;
import com.mirivik.aigame.module.home.MainActivity;
import com.mirivik.aigame.module.me.model.ResponseUserInfo;
import com.mirivik.aigame.rx.RxSchedulers;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.utility.AppPrefs;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class XPaySuccessActivity extends BaseActivity<AbstractToolbarPanelBinding> implements View.OnClickListener {

    private StatusBarCover toolbarHelper;
    /**
     * Read in initViews and read again when leaving, where 0 selects the "create" path.
     */
    private int purchaseType;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    /**
     * payAmount arrives already formatted as text. orderCreateTime is in epoch milliseconds, since
     * the caller passes System.currentTimeMillis().
     */
    public static void start(Activity activity, String orderId, int instanceId, long orderCreateTime, int purchaseType, String payAmount, String payMethod) {
        Intent intent = new Intent(activity, XPaySuccessActivity.class);
        intent.putExtra("instanceId", instanceId);
        intent.putExtra("orderId", orderId);
        intent.putExtra("createTime", orderCreateTime);
        intent.putExtra("purchaseType", purchaseType);
        intent.putExtra("payCount", payAmount);
        intent.putExtra("payMethod", payMethod);
        activity.startActivity(intent);
    }

    private Drawable getNavIcon() {
        return getResources().getDrawable(R.drawable.icon_back);
    }

    @Override
    protected void initViews() {
        purchaseType = getIntent().getIntExtra("purchaseType", 0);
        String title = "续时云手机";
        if (purchaseType == 0) {
            title = "购买云手机";
        }

        binding.toolbar.title.setText(title);
        binding.tvTitle.setText(title);

        String orderId = getIntent().getStringExtra("orderId");
        int instanceId = getIntent().getIntExtra("instanceId", 0);
        long orderCreateTime = getIntent().getLongExtra("createTime", 0L);
        String payAmount = getIntent().getStringExtra("payCount");
        String payMethod = getIntent().getStringExtra("payMethod");

        binding.tvInstanceId.setText(instanceId + "");
        binding.tvOrderId.setText(orderId);
        // The pattern includes milliseconds. A missing createTime defaults to 0 and formats as the
        // epoch start in that zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
        String timeStr = simpleDateFormat.format(orderCreateTime);
        binding.tvCreateTime.setText(timeStr);
        binding.tvPayMethod.setText(payMethod);
        binding.tvPayCount.setText(payAmount);

        // No separate payment time is passed, so the creation time fills both fields.
        binding.tvPayTime.setText(timeStr);

        binding.btnConfirm.setOnClickListener(this);
        binding.toolbar.back.setOnClickListener(this);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        toolbarHelper = new StatusBarCover(this);

        Drawable drawable = getNavIcon();
        toolbarHelper.setVisible(true);
        toolbarHelper.setBackground(drawable);
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this screen first, and then the same exit steps as
        // the buttons run.
        super.onBackPressed();
        // Receivers in this process that listen for this action can reload their data.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.mirivik.aigame.action.refresh"));
        if (purchaseType == 0) {
            MainActivity.startWithIndexAndPayType(this, 0, "create");
        } else {
            MainActivity.startWithIndexAndPayType(this, 0, "renew");
        }
        refreshUserInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The toolbar back arrow and the confirm button leave the screen the same way.
            case R.id.back:
            case R.id.btn_confirm:
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.mirivik.aigame.action.refresh"));
                if (purchaseType == 0) {
                    MainActivity.startWithIndexAndPayType(this, 0, "create");
                } else {
                    MainActivity.startWithIndexAndPayType(this, 0, "renew");
                }
                refreshUserInfo();
                finish();
                break;
        }
    }

    /**
     * Fetches the profile asynchronously. On a non-null response it stores the force-bind-phone
     * flag and updates the cached user while keeping the existing token and user id. With no
     * logged-in user nothing is requested, and exceptions thrown while setting up the request are
     * printed and then ignored.
     */
    public void refreshUserInfo() {
        try {
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            if (userInfo != null) {
                RxSchedulers.subscribeAsync(ApiProvide.requestUserInfo(userInfo.getUserId(), userInfo.getToken()), (responseUserInfo) -> {
                    if (responseUserInfo != null) {
                        ResponseUserInfo.UserInfoBean user = responseUserInfo.userInfo;
                        AppPrefs.setShouldForceBindPhone(user.forceBindPhone);
                        UserManager.getInstance().updateUserInfo(
                                userInfo.getToken(),
                                userInfo.getUserId(),
                                user.username,
                                user.avatarUrl,
                                user.phoneNumber,
                                user.showScriptGuide
                        );
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
