/*
 * Shows a confirmation dialog, inside an otherwise empty activity, asking whether to restart
 * screen capture. The activity finishes however the dialog closes. Confirm sets result code 2
 * first. Cancel, a back press or an outside touch finish without setting a result. A local
 * broadcast with the disconnect action also finishes it, so the receiver registered in onCreate
 * must stay paired with the unregister in onDestroy.
 */
package com.mirivik.aigame.module.configui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirivik.aigame.R;
import com.mirivik.aigame.databinding.ConfigDialogBinding;
import com.mirivik.aigame.utility.UIHelper;

public class DialogActivity extends AppCompatActivity {

    LocalBroadcastManager broadcastManager;
    FinishReceiver finishReceiver;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered before the dialog is built, so a disconnect closes the
        // activity even while the dialog is showing.
        broadcastManager = LocalBroadcastManager.getInstance(this);
        finishReceiver = new FinishReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.mirivik.aigamevm.disconnect.action");
        broadcastManager.registerReceiver(finishReceiver, filter);

        // The view has a null parent because the dialog adopts it through setView below.
        ConfigDialogBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.config_dialog, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CommonManagerDialogTheme);
        builder.setCancelable(true);
        builder.setView(dialogBinding.getRoot());

        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);

        dialogBinding.messageText.setText(getString(R.string.provider_ask_restart_screen_capture));

        // Cancel never calls setResult, so the caller receives the activity's default result
        // rather than 2.
        dialogBinding.cancelButton.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            finish();
        });
        // Confirming reports result code 2 to the caller.
        dialogBinding.confirmButton.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            // setResult must run before finish() for the code to reach the caller.
            setResult(2);
            finish();
        });

        // This handles dismissals that bypass the buttons, which is possible because the dialog is
        // cancelable. The isFinishing check skips a second finish() after a button has already
        // finished the activity.
        dialog.setOnDismissListener((d) -> {
            if (!isFinishing()) {
                finish();
            }

        });
        dialog.show();
        UIHelper.setDialogSize(dialog);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This undoes the registration made in onCreate, so the receiver cannot finish an activity
        // that is already destroyed.
        broadcastManager.unregisterReceiver(finishReceiver);
    }

    /**
     * Closes this activity when the disconnect broadcast arrives.
     */
    private class FinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            DialogActivity.this.finish();
        }
    }
}
