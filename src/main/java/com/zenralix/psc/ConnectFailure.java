/*
 * Runs on the UI thread after a failed connection attempt. It closes the progress dialog held by
 * the ConnectTask and shows the exception's message in a dialog with one confirm button.
 */
package com.zenralix.psc;

import com.afollestad.materialdialogs.MaterialDialog;

class ConnectFailure implements Runnable {

    final ConnectTask task;
    final Exception exception;

    ConnectFailure(ConnectTask task, Exception e) {
        this.task = task;
        this.exception = e;
    }

    @Override
    public void run() {
        task.dialog.dismiss();

        MaterialDialog.Builder builder = new MaterialDialog.Builder(task.mainActivity);
        builder.title("连接失败");
        builder.content(exception.getMessage());
        builder.positiveText("确定");
        builder.show();
    }

}
