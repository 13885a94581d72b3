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
        builder.e("连接失败");
        builder.a(exception.getMessage());
        builder.d("确定");
        builder.c();
    }

}
