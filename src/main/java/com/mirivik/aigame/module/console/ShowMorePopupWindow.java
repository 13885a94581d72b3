package com.mirivik.aigame.module.console;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.mirivik.aigame.R;
import com.mirivik.aigame.databinding.DualLayoutBinding;
import com.mirivik.aigame.databinding.HelpDialogBinding;
import com.mirivik.aigame.utility.DeviceUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * A popup with two actions from the more-settings layout. The left item opens the help dialog, and
 * the right item marks an upload pending on the hosting ConsoleActivity and then starts the upload
 * through its permission path. The content is built once in the constructor, after the context
 * field is stored.
 */
public class ShowMorePopupWindow extends BasePopupWindow {
    private Context context;

    public ShowMorePopupWindow(Context context, int w, int h) {
        super(context, w, h);
        this.context = context;
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {

        DualLayoutBinding bindR  = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.item_layout_more_settings, null, false);

        bindR.leftLayout.setOnClickListener(view -> showDialog(context));
        // If the popup's context is not a ConsoleActivity, the cast throws and the exception is
        // only printed.
        bindR.rightLayout.setOnClickListener(view -> {
            try {
                ((ConsoleActivity)getContext()).setUploadPending(true);
                ((ConsoleActivity)getContext()).startUploadWithPermission();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        return bindR.getRoot();
    }

    /**
     * Shows the help dialog at 90% of the shorter screen side, for example 972 px on a 1080x2340
     * screen.
     */
    public void showDialog(Context context) {
        HelpDialogBinding bind = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_qq_custom_service_page, null, false);
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.AppAlertDialogTheme).setCancelable(true).setView(bind.getRoot()).create();
        dialog.show();

        Window window = dialog.getWindow();
        if (dialog != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            int minWH = Math.min(DeviceUtils.getScreenWidth(), DeviceUtils.getScreenHeight());
            params.width = (int) (minWH * 0.9);
            window.setAttributes(params);
        }
    }

}
