package com.mirivik.aigame.module.home;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import com.mirivik.aigame.module.cloudphone.bean.VMInstance;
import com.mirivik.aigame.module.cloudphone.bean.VMObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home pager's pages: one VMObjectFragment per phone, then the add card. Fragments are kept by
 * the VMObject id as a string; a phone's MQTT name maps to that id.
 */
public class VMObjectPagerAdapter extends FragmentStateAdapter {

    private final List<VMObject> vmObjectList;
    private final Map<String, VMObjectFragment> fragmentMap = new HashMap<>();
    private final Map<String, String> instanceIdMap = new HashMap<>();

    public VMObjectPagerAdapter(@NonNull Fragment owner, List<VMObject> vmObjectList) {
        super(owner);
        this.vmObjectList = vmObjectList;
        for (VMObject vmObject : vmObjectList) {
            if (vmObject instanceof VMInstance && ((VMInstance) vmObject).getInstanceName() != null) {
                instanceIdMap.put(((VMInstance) vmObject).getInstanceName(), vmObject.getVMObjectId() + "");
            }
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        VMObject vmObject = vmObjectList.get(position);
        VMObjectFragment fragment = VMObjectFragment.newInstance(vmObject);
        fragmentMap.put(vmObject.getVMObjectId() + "", fragment);
        return fragment;
    }

    /**
     * viewpager2 1.0.0 throws "Design assumption violated." when a page still in the pager is bound
     * again, as notifyDataSetChanged does with phones shown. This adapter's list never changes, so
     * such a page already holds its phone's fragment and is left as it is.
     */
    @Override
    public void onBindViewHolder(@NonNull FragmentViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder.itemView.getParent() != null && ViewCompat.isAttachedToWindow(holder.itemView)) {
            return;
        }
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return vmObjectList.size();
    }

    public List<VMObject> getVmObjectList() {
        return vmObjectList;
    }

    public Map<String, VMObjectFragment> getFragmentMap() {
        return fragmentMap;
    }

    /**
     * A phone's MQTT name (the id in its topics) to its VMObject id string.
     */
    public Map<String, String> getInstanceIdMap() {
        return instanceIdMap;
    }

    public void release() {
        fragmentMap.clear();
        instanceIdMap.clear();
    }
}
