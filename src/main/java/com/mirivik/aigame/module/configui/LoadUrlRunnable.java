/*
 * Running it loads the stored URL into the script view reached through the given activity's
 * binding.
 */
package com.mirivik.aigame.module.configui;

class LoadUrlRunnable implements Runnable {
    final H5ScriptConfigActivity activity;
    final String url;

    LoadUrlRunnable(H5ScriptConfigActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        String tag = H5ScriptConfigActivity.TAG;
        activity.binding.script.loadUrl(url);
    }
}
