/*
 * Shows the VMs of one host, named by the "host" intent extra, in a two-column grid, and lets the
 * user open, create and inspect them. onCreate loads the VM list on a worker thread, then fetches
 * each screenshot in turn, then subscribes this activity to state and screenshot events. onDestroy
 * unsubscribes on another worker thread, under the same lock as the subscribe step. Worker threads
 * make the network calls shown here and post their results to the adapter through runOnUiThread.
 * VmAdapter keeps the instances in display order and the screenshots by VM name.
 */
package com.zenralix.psc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenralix.pscadmin.APIResult;
import com.zenralix.pscadmin.AdminConnection;
import com.zenralix.pscadmin.ClusterApi;
import com.zenralix.pscadmin.Host;
import com.zenralix.pscadmin.Instance;
import com.zenralix.pscadmin.VmApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HostActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, VmApi.VmStateListener, VmApi.ScreenshotListener {

    /**
     * Name of the host whose VMs are shown. It is required: a missing or empty extra closes the
     * activity in onCreate.
     */
    private String hostName;
    /**
     * Shared connection. onCreate finishes at once when it is not connected, so the two APIs below
     * are only built over a connected instance.
     */
    private AdminConnection connection;
    /**
     * Used only for the host details opened from the options menu.
     */
    private ClusterApi hostQuery;
    /**
     * Bound to hostName. It lists, creates and fetches VMs and screenshots, and carries the event
     * subscriptions.
     */
    private VmApi instanceManager;

    private RecyclerView vmList;
    private GridLayoutManager layoutManager;
    private VmAdapter adapter;
    private FloatingActionButton addButton;

    /**
     * Grid adapter for the VMs. It is also the click listener of every item view, and forwards
     * each click as onItemClick with the item's position.
     */
    static class VmAdapter extends RecyclerView.Adapter<VmAdapter.VmViewHolder> implements View.OnClickListener {

        static class VmViewHolder extends RecyclerView.ViewHolder {

            TextView nameView;
            TextView stateView;
            ImageView iconView;

            VmViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.vm_name);
                stateView = itemView.findViewById(R.id.vm_state);
                iconView = itemView.findViewById(R.id.vm_icon);
            }
        }

        /**
         * VMs in display order. Item tags and every notify call refer to positions in this list.
         */
        private List<Instance> instances;
        /**
         * Latest screenshot per VM name. Entries are kept even for names not in the list, so a VM
         * added later under that name shows the stored picture.
         */
        private Map<String, Bitmap> bitmaps;
        private Context context;
        private LayoutInflater inflater;
        private AdapterView.OnItemClickListener itemClickListener;

        VmAdapter(Context context) {
            this.context = context;
            instances = new ArrayList<>();
            bitmaps = new HashMap<>();
            inflater = LayoutInflater.from(this.context);
        }

        void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
            itemClickListener = listener;
        }

        /**
         * Returns null for an out-of-range position instead of throwing.
         */
        Instance getItem(int position) {
            if(position >= 0 && position < instances.size()) {
                return instances.get(position);
            }
            return null;
        }

        @Override
        public void onClick(View view) {
            // A missing tag makes toString throw, and a bad or out-of-range tag fails the parse or
            // the range check. Either way the click becomes a logged no-op rather than a crash.
            // The listener gets a null parent and an id of 0.
            try {
                // the item position is stored as the view's tag
                int position = Integer.parseInt(view.getTag().toString());
                if(position >= 0 && position < instances.size()) {
                    if(itemClickListener != null) {
                        itemClickListener.onItemClick(null, view, position, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Replaces the whole list, so VMs from an earlier call are dropped. Stored bitmaps are
         * kept.
         */
        void setInstances(Instance... instances) {
            this.instances.clear();
            Collections.addAll(this.instances, instances);
            notifyDataSetChanged();
        }

        @Override
        public VmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching, because RecyclerView attaches the view itself. The
            // adapter is the one listener for all items.
            View item = inflater.inflate(R.layout.vm, parent, false);
            item.setOnClickListener(this);
            return new VmViewHolder(item);
        }

        @Override
        public void onBindViewHolder(VmViewHolder holder, int position) {
            if(holder == null) return;

            // The position is stored as an Integer and read back through toString in onClick.
            holder.itemView.setTag(position);
            Instance instance = instances.get(position);
            holder.nameView.setText(instance.name);
            holder.stateView.setText(instance.state.toString());

            // View holders are reused, so a VM without a screenshot gets a transparent drawable.
            // Otherwise the previous VM's picture would stay on screen.
            Bitmap bitmap = bitmaps.get(instance.name);
            if(bitmap != null) {
                holder.iconView.setImageBitmap(bitmap);
            } else {
                holder.iconView.setImageDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
            }
        }

        @Override
        public int getItemCount() {
            return instances.size();
        }

        /**
         * Stores the bitmap first, then rebinds every row with that name. With no match it only
         * stores it.
         */
        void updateBitmap(String name, Bitmap bitmap) {
            bitmaps.put(name, bitmap);
            for(int i = 0; i < instances.size(); i ++) {
                if(TextUtils.equals(name, instances.get(i).name)) {
                    notifyItemChanged(i);
                }
            }
        }

        /**
         * Replaces the first VM with this name at its own position, or appends it when none
         * matches. For example, with [a, b] and name c the list becomes [a, b, c] and row 2 is
         * reported as inserted.
         */
        void updateInstance(String name, Instance instance) {
            for(int i = 0; i < instances.size(); i ++) {
                if(TextUtils.equals(name, instances.get(i).name)) {
                    instances.remove(i);
                    instances.add(i, instance);
                    notifyItemChanged(i);
                    return;
                }
            }
            instances.add(instance);
            notifyItemInserted(instances.size() - 1);
        }

        /**
         * Removes only the first VM with this name. When no VM matches, the list is unchanged.
         */
        void removeInstance(String vmName) {
            for(int i = 0; i < instances.size(); i ++) {
                if(TextUtils.equals(vmName, instances.get(i).name)) {
                    instances.remove(i);
                    notifyItemRemoved(i);
                    // the VMs after it move up: rebind them so their tags name their new positions
                    notifyItemRangeChanged(i, instances.size() - i);
                    return;
                }
            }
        }

        /**
         * Sets the state on the stored Instance object rather than replacing it, then rebinds that
         * one row. A name not in the list is ignored.
         */
        void updateState(String vmName, Instance.State state) {
            for(int i = 0; i < instances.size(); i ++) {
                if(TextUtils.equals(vmName, instances.get(i).name)) {
                    instances.get(i).state = state;
                    notifyItemChanged(i);
                    return;
                }
            }
        }
    }
    /**
     * Each failed check finishes the activity and returns before any API or view is set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);

        Intent intent = getIntent();
        hostName = intent.getStringExtra("host");

        if(TextUtils.isEmpty(hostName)) {
            finish();
            return;
        }

        connection = AdminConnection.getInstance();
        if(!connection.isConnected()) {
            finish();
            return;
        }

        hostQuery = new ClusterApi(connection);
        instanceManager = new VmApi(connection, hostName);

        setTitle("服务器: " + hostName);
        vmList = findViewById(R.id.vm_view);
        layoutManager = new GridLayoutManager(this, 2);
        vmList.setLayoutManager(layoutManager);
        adapter = new VmAdapter(this);
        adapter.setOnItemClickListener(this);
        vmList.setAdapter(adapter);
        addButton = findViewById(R.id.add_vm);
        addButton.setOnClickListener(this);
        // Runs the first load off the UI thread in a fixed order: the list, then screenshots one
        // VM at a time, then the subscriptions. Any exception stops the remaining steps.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Instance[] vms = instanceManager.listInstances().get();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Posted before any screenshot is fetched, so the grid fills with
                            // names first and pictures arrive row by row.
                            adapter.setInstances(vms);
                            if(vms.length == 0) {
                                Toast.makeText(HostActivity.this, "没有虚拟机，请先添加虚拟机", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    for(Instance vm: vms) {
                        // Each get blocks this worker thread until that VM's screenshot returns. A
                        // null result posts nothing, and the row stays transparent.
                        final Bitmap bitmap = instanceManager.getScreenshot(vm.name).get();
                        if(bitmap != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.updateBitmap(vm.name, bitmap);
                                }
                            });
                        }
                    }

                    // onDestroy unsubscribes under the same lock, so a screen left while loading
                    // subscribes nothing.
                    synchronized (HostActivity.this) {
                        if (!isDestroyed()) {
                            instanceManager.subscribeVmState(hostName, null, HostActivity.this);
                            instanceManager.subscribeScreenshot(hostName, null, HostActivity.this);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure in the list, in any screenshot or in the subscribe calls all lands
                    // here. The activity then closes, even when the list is already showing.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(HostActivity.this, "无法获取虚拟机列表", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.host, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // The unsubscribe calls run on a worker thread, so onDestroy returns without waiting on
        // them. The lock makes them wait for a subscribe still running in the loader thread.
        super.onDestroy();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (HostActivity.this) {
                        instanceManager.unsubscribeVmState(HostActivity.this);
                        instanceManager.unsubscribeScreenshot(HostActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only reached through VmAdapter.onClick, which has already range-checked the position, so
        // getItem returns a VM here.
        Instance instance = adapter.getItem(position);
        startActivity(new Intent(this, VMActivity.class).putExtra("host", hostName).putExtra("vm", instance.name));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.detail) {
            // Fetches the host on a worker thread. A null host shows nothing, and an exception is
            // only logged.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final Host host = hostQuery.getHost(hostName).get();
                        if(host != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showHostInfo(host);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            return true;
        }
        return false;
    }

    @Override
    public void onScreenshot(String host, final String vmName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap bitmap = instanceManager.getScreenshot(vmName).get();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.updateBitmap(vmName, bitmap);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onVmRemoved(String host, String vmName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Instance i = instanceManager.getInstance(vmName).get();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.updateInstance(vmName, i);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onVmFrozen(String host, String vmName) {
        // Removes the row directly, with no network call.
        adapter.removeInstance(vmName);
    }

    private void showHostInfo(Host host) {
        View v = LayoutInflater.from(this).inflate(R.layout.host_info, null);
        EditText hostName = v.findViewById(R.id.hostName);
        EditText address = v.findViewById(R.id.address);
        EditText cpuModel = v.findViewById(R.id.cpuModel);
        EditText gpuModel = v.findViewById(R.id.gpuModel);
        EditText totalMem = v.findViewById(R.id.totalMem);
        EditText maxInstances = v.findViewById(R.id.maxInstances);
        EditText maxViewers = v.findViewById(R.id.maxViewers);
        EditText videoCodecs = v.findViewById(R.id.videoCodecs);

        hostName.setText(host.name);
        address.setText(host.address);
        cpuModel.setText(host.region);
        gpuModel.setText(host.version);
        totalMem.setText(String.format("%1$d MB", host.cpuCount));
        maxInstances.setText(Integer.toString(host.memorySize));
        maxViewers.setText(Integer.toString(host.diskSize));

        // bit flags of the supported video codecs
        String codecs = "";
        // Each set bit adds one line. For vmCount 0x5, bits 0x1 and 0x4 give "H264 BaseLine" and
        // "H264 High", and trim drops the final newline.
        if((host.vmCount & 0x1) != 0) {
            codecs += "H264 BaseLine\n";
        }
        if((host.vmCount & 0x2) != 0) {
            codecs += "H264 Main\n";
        }
        if((host.vmCount & 0x4) != 0) {
            codecs += "H264 High\n";
        }
        if((host.vmCount & 0x8) != 0) {
            codecs += "H264 Constrained High\n";
        }
        if((host.vmCount & 0x10) != 0) {
            codecs += "HEVC Main\n";
        }
        videoCodecs.setText(codecs.trim());
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);
        dialog.title("服务器信息");
        dialog.customView(v, true);
        dialog.positiveText("确定");
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        View v = LayoutInflater.from(this).inflate(R.layout.create_vm, null);
        final EditText name = v.findViewById(R.id.name);
        final EditText cpu = v.findViewById(R.id.cpu);
        final EditText mem = v.findViewById(R.id.mem);
        final EditText ro_product_brand = v.findViewById(R.id.ro_product_brand);
        final EditText ro_product_model = v.findViewById(R.id.ro_product_model);

        MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);
        dialog.title("创建新虚拟机");
        dialog.customView(v, true);
        dialog.positiveText("确定");
        dialog.negativeText("取消");
        dialog.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                // A non-numeric cpu or memory value, or an empty name, throws here and shows the
                // error toast. dismiss is reached only when every input passes.
                try {
                    final String vmName = name.getText().toString();
                    int c = Integer.parseInt(cpu.getText().toString());
                    int m = Integer.parseInt(mem.getText().toString());
                    String brand = ro_product_brand.getText().toString();
                    String model = ro_product_model.getText().toString();

                    if(TextUtils.isEmpty(vmName)) throw new Exception("instance name is null");
                    createVm(vmName, c, m, brand, model);
                    materialDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(HostActivity.this, "输入有误，请重新输入", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }

    /**
     * Shows an indeterminate progress dialog, then creates the VM on a worker thread. On success
     * the progress dialog is only closed. Any other APIResult is shown through its toString, and
     * an exception through its message.
     */
    private void createVm(final String name, final int cpu, final int mem, final String brand, final String model) {
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);
        dialog.content("正在创建");
        dialog.progress(true, 0);
        final MaterialDialog progressDialog = dialog.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final APIResult result = instanceManager.createVm(name, cpu, mem, brand, model).getResult();
                    progressDialog.dismiss();
                    if(result != APIResult.SUCCESS) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MaterialDialog.Builder dialog2 = new MaterialDialog.Builder(HostActivity.this);
                                dialog2.title("无法创建虚拟机");
                                dialog2.content(result.toString());
                                dialog2.positiveText("确定");
                                dialog2.show();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            MaterialDialog.Builder dialog2 = new MaterialDialog.Builder(HostActivity.this);
                            dialog2.title("无法创建虚拟机");
                            dialog2.content(e.getMessage());
                            dialog2.positiveText("确定");
                            dialog2.show();
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onVmStateChanged(String host, String vmName, Instance.State newState) {
        adapter.updateState(vmName, newState);
    }
}
