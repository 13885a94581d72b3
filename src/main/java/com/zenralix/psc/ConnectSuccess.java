/*
 * Runs on the UI thread after ConnectTask connects. A login not yet in MainActivity's list is put
 * first and the whole list is saved as JSON under "login". Then the progress dialog closes and
 * ClusterActivity starts.
 */
package com.zenralix.psc;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONArray;

class ConnectSuccess implements Runnable {

    final ConnectTask task;

    ConnectSuccess(ConnectTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // ClusterLogin.equals compares address, port, user and password. A login that differs only
        // in password therefore counts as new, and its address appears twice in the dropdown.
        boolean find = false;
        for(int i = 0; i < task.mainActivity.clusters.size(); i ++) {
            if(task.login.equals(task.mainActivity.clusters.get(i))) {
                find = true;
                break;
            }
        }
        if(!find) {
            // Inserting at index 0 in both lists keeps clusters and clusterNames parallel, so the
            // name at index i is always the address of clusters[i].
            task.mainActivity.clusters.add(0, task.login);
            task.mainActivity.clusterNames.add(0, task.login.address);
            task.mainActivity.adapter.notifyDataSetChanged();

            JSONArray array = new JSONArray();
            for(int i = 0; i < task.mainActivity.clusters.size(); i++) {
                array.put(task.mainActivity.clusters.get(i).toJson());
            }

            SharedPreferences preferences = task.mainActivity.getPreferences(Activity.MODE_PRIVATE);
            try {
                preferences.edit().putString("login", array.toString()).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        task.dialog.dismiss();
        // The "cluster" extra is read from the address field as it now reads, not from task.login.
        task.mainActivity.startActivity(
                new Intent(
                        task.mainActivity,
                        ClusterActivity.class
                ).putExtra("cluster", task.mainActivity.clusterAddress.getText().toString())
        );
    }
}
