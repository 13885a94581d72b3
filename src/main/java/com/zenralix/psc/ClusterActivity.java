/*
 * Shows the hosts of one cluster in a two-column grid and keeps that list current from host-state
 * events. onCreate closes the screen at once when the shared AdminConnection is not connected.
 * Otherwise a background thread fetches the host list and hands it to the adapter on the UI
 * thread, and only then is this activity subscribed to state events. Tapping a cell recovers its
 * position from the view tag and opens HostActivity with the host's name, and onDestroy
 * unsubscribes on another thread.
 */
package com.zenralix.psc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenralix.pscadmin.AdminConnection;
import com.zenralix.pscadmin.ClusterApi;
import com.zenralix.pscadmin.Host;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClusterActivity extends AppCompatActivity implements
        AdapterView.OnItemClickListener, ClusterApi.HostStateListener {


    /**
     * Grid adapter holding Host items in display order. Each cell's view carries its adapter
     * position as a tag, set at bind time, which the shared click handler turns back into a
     * position.
     */
    static class HostAdapter extends RecyclerView.Adapter<HostAdapter.HostViewHolder> implements View.OnClickListener {

        static class HostViewHolder extends RecyclerView.ViewHolder {
            TextView title;
            public HostViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.server_name);
            }
        }

        private LayoutInflater inflater;
        private List<Host> hosts = new ArrayList<>();
        private AdapterView.OnItemClickListener itemClickListener;

        HostAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        void setItemClickListener(AdapterView.OnItemClickListener listener) {
            itemClickListener = listener;
        }

        /**
         * Returns null for a position outside the list, which onItemClick checks before opening a
         * host.
         */
        Host getHost(int position) {
            if (position >= 0 && position < hosts.size()) {
                return hosts.get(position);
            } else {
                return null;
            }
        }

        @Override
        public void onClick(View v) {
            // Parses the tag written in onBindViewHolder, and a missing or non-numeric tag throws
            // and is only printed. The listener gets a null parent and id 0, so only the position
            // and the view carry information.
            try {
                int position = Integer.parseInt(v.getTag().toString());
                if (position >= 0 && position < hosts.size() && itemClickListener != null) {
                    itemClickListener.onItemClick(null, v, position, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Replaces the whole list and redraws every cell; with no arguments the list becomes
         * empty.
         */
        void setHosts(Host ...items) {
            hosts.clear();
            Collections.addAll(hosts, items);
            notifyDataSetChanged();
        }

        @Override
        public HostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.host, parent,false);
            itemView.setOnClickListener(this);
            return new HostViewHolder(itemView);
        }

        /**
         * Matches hosts by name: an existing entry is replaced in place and redrawn, and otherwise
         * the host is appended. For example, with hosts a, b and c, an update for b changes index
         * 1 only, while an update for d inserts at index 3.
         */
        void updateHost(Host host) {
            for (int i = 0;i < hosts.size(); i++) {
                if (TextUtils.equals(hosts.get(i).name, host.name)) {
                    hosts.remove(i);
                    hosts.add(i, host);
                    notifyItemChanged(i);
                    return;
                }
            }
            hosts.add(host);
            notifyItemInserted(hosts.size() - 1);
        }

        @Override
        public int getItemCount() {
            return hosts.size();
        }

        /**
         * Removes only the first entry with that name; an unknown name leaves the list unchanged.
         */
        void removeHost(String name) {
            for (int i = 0;i < hosts.size(); i++) {
                if (TextUtils.equals(hosts.get(i).name, name)) {
                    hosts.remove(i);
                    notifyItemRemoved(i);
                    // the hosts after it move up: rebind them so their tags name their new positions
                    notifyItemRangeChanged(i, hosts.size() - i);
                    return;
                }
            }
        }

        @Override
        public void onBindViewHolder(HostViewHolder holder, int position) {
            if (holder == null) {
                return;
            }
            // The tag is rewritten on every bind, because recycled views still hold the tag of the
            // position they showed before.
            holder.itemView.setTag(position);
            holder.title.setText(hosts.get(position).name);
        }

    }

    private AdminConnection connection;
    private ClusterApi clusterManager;
    private RecyclerView serverList;
    private GridLayoutManager layoutManager;
    private HostAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cluster);
        connection = AdminConnection.getInstance();
        if (!connection.isConnected()) {
            finish();
            return;
        }
        String cluster = getIntent().getStringExtra("cluster");
        if (cluster != null) {
            setTitle("云: " + cluster);
        } else {
            setTitle("云");
        }

        clusterManager = new ClusterApi(connection);
        serverList = findViewById(R.id.server_view);

        layoutManager = new GridLayoutManager(this, 2);
        serverList.setLayoutManager(layoutManager);

        adapter = new HostAdapter(this);
        adapter.setItemClickListener(this);
        serverList.setAdapter(adapter);

        // The host fetch blocks on get(), so it runs off the UI thread. Any failure there,
        // including an interrupted wait, shows a toast and closes the screen.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Host[] hosts = clusterManager.getClusterHosts().get();
                    ClusterActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setHosts(hosts);
                            try {
                                // Subscribing only after setHosts means state events update a
                                // filled list instead of being wiped by setHosts. A screen left
                                // while loading has already unsubscribed, so it subscribes nothing.
                                if (!isDestroyed()) {
                                    clusterManager.subscribeHostState(null, ClusterActivity.this);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    ClusterActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ClusterActivity.this, "无法获取服务器列表", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }
            }
        }).start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes on a separate thread, like the other ClusterApi calls in this class, and
        // any exception is only printed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    clusterManager.unsubscribeHostState(ClusterActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position comes from HostAdapter.onClick; if getHost finds no host there, nothing
        // opens.
        Host host = adapter.getHost(position);
        if (host != null) {
            startActivity(new Intent(this, HostActivity.class)
                    .putExtra("host", host.name));
        }
    }

    /**
     * ADDED events fetch the full Host on a worker thread and pass it to updateHost on the UI
     * thread. Every other state removes the host by name directly.
     */
    @Override
    public void onHostState(final String name, Host.State state) {
        if (state == Host.State.ADDED) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A null result leaves the list untouched for that event.
                        final Host host = clusterManager.getHost(name).get();
                        if (host != null) {
                            ClusterActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.updateHost(host);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else {
            adapter.removeHost(name);
        }
    }
}
