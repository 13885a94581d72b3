package com.mirivik.aigame.module.cloudphone.template;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.mirivik.aigame.R;
import com.mirivik.aigame.analytics.ThinkingEvents;
import com.mirivik.aigame.base.GlobalState;
import com.mirivik.aigame.databinding.DialogEditVmNameBinding;
import com.mirivik.aigame.databinding.MainContentBinding;
import com.mirivik.aigame.module.cloudphone.RefreshManager;
import com.mirivik.aigame.module.cloudphone.TimeFormatUtils;
import com.mirivik.aigame.module.cloudphone.VMCacheManager;
import com.mirivik.aigame.module.cloudphone.XProductActivity;
import com.mirivik.aigame.module.cloudphone.bean.VMInstance;
import com.mirivik.aigame.module.configui.LandScriptConfigActivity;
import com.mirivik.aigame.module.configui.ScriptConfigActivity;
import com.mirivik.aigame.module.console.ConsoleActivity;
import com.mirivik.aigame.module.guide.GuideUtilKt;
import com.mirivik.aigame.module.home.NewCloudPhoneFragment;
import com.mirivik.aigame.module.script.bean.EventCOCIncome;
import com.mirivik.aigame.module.script.bean.EventHyldIncome;
import com.mirivik.aigame.module.script.bean.EventIncome;
import com.mirivik.aigame.module.script.bean.EventStatus;
import com.mirivik.aigame.mqtt.MqttPscClient;
import com.mirivik.aigame.rx.RxSchedulers;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.utility.AppPrefs;
import com.mirivik.aigame.utility.ClickGuard;
import com.mirivik.aigame.utility.ToastUtil;
import com.zenralix.mqtt.LbeMqttMessage;

import java.io.File;

/**
 * The card of one cloud phone: its latest screenshot, name, state, script and expiry, the live
 * script status and income from MQTT, and the way into the phone's screen. The script is run and
 * stopped through the phone's agent over MQTT.
 */
public class VMInstanceTemplate extends BaseVMObjectTemplate<VMInstance, MainContentBinding> {
    public static final String TAG = "VMInstanceTemplate";

    final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final NewCloudPhoneFragment fragment;
    VMInstance instance;
    EventIncome eventIncome;
    private EventStatus eventStatus;

    /**
     * What a script request's callback needs of the card it came from.
     */
    public static class ScriptHandler {
        final VMInstanceTemplate template;

        ScriptHandler(VMInstanceTemplate template) {
            this.template = template;
        }
    }

    public VMInstanceTemplate(NewCloudPhoneFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public int getShieldLayoutId() {
        return R.layout.new_vm_instance_status;
    }

    @Override
    public void refresh(VMInstance item) {
        super.refresh(item);
        instance = item;
        homeItemBaseBinding.infoLayout.setVisibility(View.VISIBLE);
        File snapshot = VMCacheManager.getInstance().getSnapshotFile(item.getInstanceId());
        if (snapshot != null && snapshot.exists()) {
            // Each refresh rewrites the same file, so its time keys Glide's cache.
            Glide.with(fragment.getContext()).load(snapshot).signature(new ObjectKey(snapshot.lastModified()))
                    .into(homeItemBaseBinding.coverImage);
        }
        shieldViewDataBinding.textOne.setText(item.getDisplayName());
        shieldViewDataBinding.textTwo.setText(fragment.getString(R.string.vm_card_state, item.getInstanceState()));
        shieldViewDataBinding.textThree.setText(fragment.getString(R.string.vm_card_script, item.getScriptName() == null ? "" : item.getScriptName()));
        shieldViewDataBinding.textFour.setText(fragment.getString(R.string.vm_card_expiry, TimeFormatUtils.formatDateTime(item.getExpiryTime())));
        // A placeholder has no state or time yet: it offers renewing only.
        shieldViewDataBinding.textTwo.setVisibility(item.isPlaceholder() ? View.GONE : View.VISIBLE);
        shieldViewDataBinding.textFour.setVisibility(item.isPlaceholder() ? View.GONE : View.VISIBLE);
        long remaining = remainingTime();
        shieldViewDataBinding.closePhoneRenew.renewText2.setText(item.isPlaceholder() ? fragment.getString(R.string.vm_card_not_opened)
                : fragment.getString(R.string.vm_card_remaining, remaining / 86400, remaining % 86400 / 3600));
        // With no script yet the card offers choosing one instead of running script 0.
        boolean noScript = item.getScriptId() == 0;
        shieldViewDataBinding.noscriptLayout.getRoot().setVisibility(noScript ? View.VISIBLE : View.GONE);
        shieldViewDataBinding.textThree.setVisibility(noScript ? View.GONE : View.VISIBLE);
        shieldViewDataBinding.textFive.setVisibility(noScript ? View.GONE : View.VISIBLE);
        updateResult();
        homeItemBaseBinding.cardLayout.setOnClickListener(v -> {
            if (ClickGuard.isRapidClick(v) || !AppPrefs.checkNetwork()) {
                return;
            }
            if (instance.isPlaceholder()) {
                renew();
            } else {
                ConsoleActivity.start(fragment.getContext(), instance);
            }
        });
        shieldViewDataBinding.closePhoneRenew.renewAction.setOnClickListener(v -> {
            if (ClickGuard.isRapidClick(v) || !AppPrefs.checkNetwork()) {
                return;
            }
            renew();
        });
        shieldViewDataBinding.textSix.setOnClickListener(v -> {
            if (!ClickGuard.isRapidClick(v)) {
                rename();
            }
        });
        shieldViewDataBinding.noscriptLayout.getRoot().setOnClickListener(v -> {
            if (ClickGuard.isRapidClick(v)) {
                return;
            }
            Intent intent = new Intent(fragment.getContext(), "landscape".equals(instance.getScreenOrientation())
                    ? LandScriptConfigActivity.class : ScriptConfigActivity.class);
            intent.putExtra("appId", instance.getAppId());
            intent.putExtra("instanceId", instance.getInstanceId());
            intent.putExtra("pkgName", instance.getPackageName());
            fragment.startActivity(intent);
        });
        shieldViewDataBinding.textFive.setOnClickListener(v -> {
            if (ClickGuard.isRapidClick(v) || !AppPrefs.checkNetwork()) {
                return;
            }
            if (eventStatus != null && "running".equals(eventStatus.getStatus())) {
                sendScriptRequest("event_stop_script", new ScriptStopCallback(new ScriptHandler(this)));
            } else {
                sendScriptRequest("event_start_script", new ScriptRunCallback(new ScriptHandler(this)));
            }
        });
    }

    /** Seconds of phone time left by the server's clock, 0 once it has passed. */
    private long remainingTime() {
        return Math.max(0, instance.getExpiryTime() - GlobalState.lastRequestTime);
    }

    /** The product screen for this phone, to buy it time. */
    private void renew() {
        String type = GuideUtilKt.channelName(instance.getAppId());
        ThinkingEvents.trackYuphoneRenewClick(String.valueOf(instance.getInstanceId()), type,
                eventStatus != null ? eventStatus.getStatus() : "");
        XProductActivity.startWithRemaining(fragment.getContext(), instance.getInstanceId(), remainingTime(), type,
                instance.getBillingMethod(), instance.getAppId(), instance);
    }

    /** Asks for a new name; a name given is sent, and on success the phone is read again. */
    private void rename() {
        UserInfo user = UserManager.getInstance().getUserInfo();
        if (user == null) {
            return;
        }
        DialogEditVmNameBinding binding = DataBindingUtil.inflate(LayoutInflater.from(fragment.getContext()),
                R.layout.dialog_edit_vm_name, null, false);
        EditText input = binding.getRoot().findViewById(R.id.vm_name_input);
        input.setText(instance.getDisplayName());
        AlertDialog dialog = new AlertDialog.Builder(fragment.getContext()).setView(binding.getRoot()).create();
        binding.getRoot().findViewById(R.id.vm_name_cancel).setOnClickListener(v -> dialog.dismiss());
        binding.getRoot().findViewById(R.id.vm_name_confirm).setOnClickListener(v -> {
            String name = input.getText().toString().trim();
            if (name.isEmpty()) {
                ToastUtil.showToast(R.string.vm_rename_empty);
                return;
            }
            RxSchedulers.subscribeAsync(ApiProvide.requestEditVMName(user.getToken(), user.getUserId(), instance.getInstanceId(), name),
                    response -> {
                        if (response.getErrcode() == 0) {
                            dialog.dismiss();
                            RefreshManager.getInstance().refreshCurrentVm(RefreshManager.RefreshSource.Rename, true);
                        } else {
                            ToastUtil.showToast(R.string.request_failed);
                        }
                    }, throwable -> {
                        throwable.printStackTrace();
                        ToastUtil.showToast(R.string.request_failed);
                    });
        });
        dialog.show();
    }

    /**
     * Asks the phone's agent to run or stop the card's script; the callback refreshes the card.
     */
    private void sendScriptRequest(String event, com.zenralix.mqtt.LbePublishCallback callback) {
        MqttPscClient client = MqttPscClient.getInstance();
        if (client == null || instance == null) {
            return;
        }
        LbeMqttMessage request = LbeMqttMessage.obtainRequest(event);
        request.setData("{\"scriptId\":" + instance.getScriptId() + "}");
        loadingResult();
        client.publicMessage(String.format("script/%s/ecore_loader", instance.getInstanceName()), request, callback);
    }

    public void updateStatusOrIncome(EventStatus status, EventIncome income) {
        if (status != null) {
            eventStatus = status;
        }
        if (income != null) {
            eventIncome = income;
        }
        uiHandler.post(this::updateResult);
    }

    /**
     * Shows that a script request is on its way until the answer refreshes the card.
     */
    void loadingResult() {
        shieldViewDataBinding.textFive.setText(R.string.vm_card_loading);
    }

    void updateResult() {
        String status = eventStatus != null ? eventStatus.getStatus() : "";
        shieldViewDataBinding.textFive.setText(fragment.getString(R.string.vm_card_status, status, ""));
        // The includes are reached by slot: cocTime holds item_layout_coc_time, elseTime
        // item_layout_hyld_time and dnfTime item_layout_else_time.
        int appId = instance != null ? instance.getAppId() : 0;
        shieldViewDataBinding.cocTime.getRoot().setVisibility(appId == 1014 ? View.VISIBLE : View.GONE);
        shieldViewDataBinding.elseTime.getRoot().setVisibility(appId == 2009 ? View.VISIBLE : View.GONE);
        shieldViewDataBinding.hyldTime.getRoot().setVisibility(View.GONE);
        shieldViewDataBinding.dnfTime.getRoot().setVisibility(appId != 1014 && appId != 2009 ? View.VISIBLE : View.GONE);
        if (eventIncome instanceof EventCOCIncome) {
            EventCOCIncome coc = (EventCOCIncome) eventIncome;
            ((TextView) shieldViewDataBinding.cocTime.getRoot().findViewById(R.id.coc_income)).setText(fragment.getString(
                    R.string.vm_card_coc_income, GuideUtilKt.formatWan(coc.getGold()), GuideUtilKt.formatWan(coc.getOil()),
                    GuideUtilKt.formatWan(coc.getWater()), GuideUtilKt.formatCount(coc.getBuildnum()),
                    GuideUtilKt.formatCount(coc.getStudynum()), GuideUtilKt.formatCount(coc.getWallnum())));
        } else if (eventIncome instanceof EventHyldIncome) {
            EventHyldIncome hyld = (EventHyldIncome) eventIncome;
            shieldViewDataBinding.elseTime.noticeText.setText(fragment.getString(R.string.vm_card_hyld_income,
                    GuideUtilKt.formatCount(hyld.getBattleCount()), GuideUtilKt.formatCount(hyld.getCupsCount()),
                    GuideUtilKt.formatCount(hyld.getCoinsCount()), GuideUtilKt.formatCount(hyld.getGemsCount()),
                    GuideUtilKt.formatCount(hyld.getBoxCount()), GuideUtilKt.formatCount(hyld.getExp())));
        } else if (eventIncome != null && eventIncome.getExtension() != null) {
            shieldViewDataBinding.dnfTime.noContent.setText(eventIncome.getExtension());
        }
    }
}
