/*
 * Wraps an AlertDialog whose content is the inflated dialog_progress layout. show opens it once
 * and stretches its window to fill the screen; dismiss closes it and hides the loading text;
 * release also drops the dialog, so later show calls do nothing.
 */
package com.mirivik.aigame.utility;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.mirivik.aigame.R;
import com.mirivik.aigame.databinding.BaseFrameTextBinding;

public class LoadingDialog {

    protected AlertDialog dialog;

    protected BaseFrameTextBinding binding;
    public LoadingDialog(Context context){
        dialog = new AlertDialog.Builder(context).create();
        binding = (BaseFrameTextBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_progress, null, false);
        // The empty listener makes the layout clickable, so taps on it are consumed and do
        // nothing.
        binding.loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.setView(binding.getRoot());
    }

    /**
     * Runs after dialog.show(); it copies the window's current attributes, sets both sizes to
     * MATCH_PARENT, removes the decor padding, and sets an empty ColorDrawable (color 0,
     * transparent) so only the layout shows.
     */
    private void applyFullScreen() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * isCancel sets whether the user can cancel the dialog; the call does nothing if it is already
     * showing or after release, and any exception is silently dropped.
     */
    public void show(boolean isCancel) {
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.setCancelable(isCancel);
                dialog.show();
                applyFullScreen();
            }
        } catch (Exception e) {
        }
    }

    /**
     * After this, dismiss still hides the loading text through the binding, but show has no dialog
     * to open.
     */
    public void release(){
        dismiss();
        dialog = null;
    }

    public void dismiss() {
        Dialog current = dialog;
        if (current != null && current.isShowing()) {
            dialog.dismiss();
        }
        // The loading text is hidden on every dismiss, so a caller that uses it must make it
        // visible again before each show.
        if (binding != null) {
            TextView loadingText = binding.loadingText;
            if (loadingText != null)
                loadingText.setVisibility(View.GONE);
        }
    }
}
