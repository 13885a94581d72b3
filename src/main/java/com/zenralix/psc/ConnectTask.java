/*
 * Carries one connection attempt to a background thread. Any open connection on MainActivity's
 * shared client is closed first, then the client connects to the amqp URI. The outcome is posted
 * back to the UI thread as ConnectSuccess or ConnectFailure, and each of them closes the progress
 * dialog.
 */
package com.zenralix.psc;

import android.app.ProgressDialog;

import java.net.URI;

class ConnectTask implements Runnable {

    final URI uri;
    final MainActivity mainActivity;
    final MainActivity.ClusterLogin login;
    final ProgressDialog dialog;

    ConnectTask(MainActivity mainActivity, final URI uri, final MainActivity.ClusterLogin loginInfo, final ProgressDialog dialog) {
        this.uri = uri;
        this.mainActivity = mainActivity;
        this.login = loginInfo;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // A failing disconnect is only logged, so the new connect is still attempted.
        try {
            if(mainActivity.client.isConnected()) {
                mainActivity.client.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            mainActivity.client.connect(uri);
            mainActivity.runOnUiThread(new ConnectSuccess(this));
        } catch (final Exception e) {
            e.printStackTrace();
            mainActivity.runOnUiThread(new ConnectFailure(this, e));
        }
    }

}
