package com.mirivik.aigame.module.cloudphone.template;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bumptech.glide.Glide;
import com.mirivik.aigame.R;
import com.mirivik.aigame.databinding.MainContentBinding;
import com.mirivik.aigame.module.cloudphone.TimeFormatUtils;
import com.mirivik.aigame.module.cloudphone.VMCacheManager;
import com.mirivik.aigame.module.cloudphone.bean.VMInstance;
import com.mirivik.aigame.module.console.ConsoleActivity;
import com.mirivik.aigame.module.home.NewCloudPhoneFragment;
import com.mirivik.aigame.module.script.bean.EventIncome;
import com.mirivik.aigame.module.script.bean.EventStatus;
import com.mirivik.aigame.mqtt.MqttPscClient;
import com.mirivik.aigame.utility.AppPrefs;
import com.mirivik.aigame.utility.ClickGuard;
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
            Glide.with(fragment.getContext()).load(snapshot).into(homeItemBaseBinding.coverImage);
        }
        shieldViewDataBinding.textOne.setText(item.getDisplayName());
        shieldViewDataBinding.textTwo.setText(fragment.getString(R.string.vm_card_state, item.getInstanceState()));
        shieldViewDataBinding.textThree.setText(fragment.getString(R.string.vm_card_script, item.getScriptName() == null ? "" : item.getScriptName()));
        shieldViewDataBinding.textFour.setText(fragment.getString(R.string.vm_card_expiry, TimeFormatUtils.formatDateTime(item.getExpiryTime())));
        updateResult();
        homeItemBaseBinding.cardLayout.setOnClickListener(v -> {
            if (ClickGuard.isRapidClick(v) || !AppPrefs.checkNetwork()) {
                return;
            }
            ConsoleActivity.start(fragment.getContext(), instance);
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
        String income = eventIncome != null && eventIncome.getExtension() != null ? eventIncome.getExtension() : "";
        shieldViewDataBinding.textFive.setText(fragment.getString(R.string.vm_card_status, status, income));
    }
}
