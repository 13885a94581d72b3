package com.mirivik.aigame.module.me;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.TextView;

import com.mirivik.aigame.R;
import com.mirivik.aigame.base.BaseActivity;
import com.mirivik.aigame.databinding.ActivityServiceCenterBinding;
import com.mirivik.aigame.module.invite.bean.MainInfoResponse;
import com.mirivik.aigame.utility.AppPrefs;
import com.mirivik.aigame.utility.CommonUtils;
import com.mirivik.aigame.utility.UIHelper;

/**
 * Customer service for the cloud phone shown on the home tab: the WeChat and QQ contacts that
 * MainActivity stored from MainInfo (help_info_WECHAT, help_info_QQ), which a tap copies, and the
 * QQ group, which "join" opens in QQ. The phone's id is shown for the user to quote.
 */
public class ServiceCenterActivity extends BaseActivity<ActivityServiceCenterBinding> {

    /**
     * instanceId 0 (no phone on the current page) shows no phone line.
     */
    public static void start(Activity activity, int instanceId, String gameType) {
        Intent intent = new Intent(activity, ServiceCenterActivity.class);
        intent.putExtra("instanceId", instanceId);
        intent.putExtra("gameType", gameType);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_center;
    }

    @Override
    protected void initViews() {
        initToolbar(binding.toolbar);
        getSupportActionBar().setTitle(R.string.service_center_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        int instanceId = getIntent().getIntExtra("instanceId", 0);
        binding.instanceText.setText(instanceId > 0
                ? getString(R.string.service_center_instance, getIntent().getStringExtra("gameType"), instanceId) : "");
        showContact(binding.wechatText, AppPrefs.getHelpBean("help_info_WECHAT"));
        MainInfoResponse.HelpBean qq = AppPrefs.getHelpBean("help_info_QQ");
        showContact(binding.qqText, qq);
        binding.joinQqButton.setOnClickListener(v -> {
            if (qq == null || !CommonUtils.openQqQrScan(this, qq.getUrl())) {
                showToast("无法打开QQ，请先安装QQ");
            }
        });
    }

    private void showContact(TextView view, MainInfoResponse.HelpBean help) {
        String contact = help != null ? help.getContent() : "";
        view.setText(contact);
        view.setOnClickListener(v -> {
            UIHelper.copyTextToClipboard(contact);
            showToast("已复制：" + contact);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
