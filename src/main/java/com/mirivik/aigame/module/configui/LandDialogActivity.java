package com.mirivik.aigame.module.configui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirivik.aigame.R;
import com.mirivik.aigame.databinding.HelpDialogBinding;
import com.mirivik.aigame.utility.DeviceUtils;

/**
 * The landscape script screen's "more": hosts the customer service help page as a dialog above
 * that screen (the console shows the same page from its own "more" menu). It closes with the
 * dialog, and on the disconnect or exit broadcast like the screen it sits on.
 */
public class LandDialogActivity extends AppCompatActivity {

    private LocalBroadcastManager broadcastManager;
    private AlertDialog dialog;
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, LandDialogActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.mirivik.aigamevm.disconnect.action");
        filter.addAction("com.mirivik.aigamevm.exit.action");
        broadcastManager.registerReceiver(finishReceiver, filter);

        HelpDialogBinding bind = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_qq_custom_service_page, null, false);
        dialog = new AlertDialog.Builder(this, R.style.AppAlertDialogTheme).setCancelable(true).setView(bind.getRoot()).create();
        dialog.setOnDismissListener(d -> {
            if (!isFinishing()) {
                finish();
            }
        });
        dialog.show();
        // 90% of the shorter screen side, as the console's help dialog.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (Math.min(DeviceUtils.getScreenWidth(), DeviceUtils.getScreenHeight()) * 0.9);
        dialog.getWindow().setAttributes(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(finishReceiver);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
