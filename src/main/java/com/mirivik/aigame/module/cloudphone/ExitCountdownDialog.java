/*
 * Shows an exit confirmation dialog with a 20 second countdown that exits by itself when it runs
 * out. Cancel, back or an outside touch restarts IdleTimer and stops the countdown. Confirm or
 * timeout goes through exit, which broadcasts an exit action, finishes the activity with result
 * code 3 and cancels the timer. The timer and the exiting flag are static, so one countdown runs
 * at a time and exit acts once per show call.
 */
package com.mirivik.aigame.module.cloudphone;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirivik.aigame.App;
import com.mirivik.aigame.R;
import com.mirivik.aigame.databinding.ConfigDialogBinding;
import com.mirivik.aigame.module.console.ConsoleActivity;
import com.mirivik.aigame.module.console.IdleTimer;

import java.util.Timer;
import java.util.TimerTask;

public class ExitCountdownDialog {

    private static final int COUNTDOWN_SECONDS = 20;
    /**
     * cancelTimer runs before each new timer is started, so a second show replaces the countdown
     * instead of adding another.
     */
    private static Timer countdownTimer;
    /**
     * Each show call resets this flag. exit sets it, so a confirm and a timeout that arrive close
     * together finish the activity only once.
     */
    private static boolean exiting = false;

    public static void show(Activity activity) {
        exiting = false;
        ConfigDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.config_dialog, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppDialog);
        builder.setCancelable(true);
        builder.setView(binding.getRoot());
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        binding.titleText.setText(activity.getString(R.string.exit_app_title));
        binding.cancelButton.setOnClickListener(v -> {
            IdleTimer.getInstance().start();
            cancelTimer();
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        binding.confirmButton.setOnClickListener(v -> {
            exit(activity, true);
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        // Runs when the dialog is cancelled by back or an outside touch. dismiss() alone does not
        // trigger it, so the confirm and timeout paths skip the IdleTimer restart.
        dialog.setOnCancelListener(v -> {
            IdleTimer.getInstance().start();
            cancelTimer();
        });
        cancelTimer();
        // The dialog and timer start only while the activity is not finishing.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
            countdownTimer = new Timer();
            // The task fires at once and then every 1000 ms. The first tick already drops
            // remaining to 19, so the label counts from 19 down to 0, and the exit comes on the
            // 20th tick, about 19 seconds after showing.
            countdownTimer.schedule(new TimerTask() {

                int remaining = COUNTDOWN_SECONDS;

                @Override
                public void run() {
                    remaining -= 1;
                    // Timer runs on a background thread that must not touch views, so each update
                    // is posted to the UI thread through the root view.
                    binding.getRoot().post(() -> {
                        int current = remaining;
                        if (current >= 0) {
                            String time = activity.getString(R.string.countdown_time_tips, current);
                            String tips = activity.getString(R.string.exit_cancel_tips, time);
                            // start locates the countdown text inside the full tip, so only that
                            // part gets YellowTextStyle.
                            int start = tips.indexOf(time);
                            SpannableStringBuilder builder = new SpannableStringBuilder(tips);
                            builder.setSpan(
                                    new TextAppearanceSpan(App.getInstance(), R.style.YellowTextStyle),
                                    start, start + time.length(),
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            );
                            binding.confirmButton.setText(builder);
                        }
                        // At zero the dialog closes and exit runs. Ticks already posted before the
                        // timer stops reach exit again but do nothing, because exiting is already
                        // true.
                        if (remaining <= 0) {
                            dialog.dismiss();
                            exit(activity, false);
                        }
                    });
                }
            }, 0, 1000);
        }
    }

    private static void exit(Activity activity, boolean finish) {
        if (!exiting) {
            exiting = true;
            try {
                // ConsoleActivity shows its progress overlay before the exit broadcast. Any
                // exception in this block is printed, and the activity is still finished
                // afterwards.
                if (activity instanceof ConsoleActivity) {
                    ((ConsoleActivity)activity).showProgressInner(true);
                }
                LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.mirivik.aigamevm.exit.action"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            activity.setResult(3);
            activity.finish();

            cancelTimer();
        }
    }

    private static void cancelTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }
}
