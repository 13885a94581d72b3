package com.mirivik.aigame.module.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mirivik.aigame.module.cloudphone.bean.VMInstance;
import com.mirivik.aigame.module.cloudphone.bean.VMObject;
import com.mirivik.aigame.module.cloudphone.bean.VMPlaceHolder;
import com.mirivik.aigame.module.cloudphone.template.BaseVMObjectTemplate;
import com.mirivik.aigame.module.cloudphone.template.VMAddAnotherTemplate;
import com.mirivik.aigame.module.cloudphone.template.VMInstanceTemplate;
import com.mirivik.aigame.module.script.bean.EventIncome;
import com.mirivik.aigame.module.script.bean.EventStatus;

/**
 * One page of the home pager: the card of a phone, or the add card. The card is a template that
 * NewCloudPhoneFragment, the parent, owns the callbacks of.
 */
public class VMObjectFragment extends Fragment {

    private static final String ARG_VM_OBJECT = "vmObject";

    private VMObject vmObject;
    private BaseVMObjectTemplate template;

    public static VMObjectFragment newInstance(VMObject vmObject) {
        VMObjectFragment fragment = new VMObjectFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_VM_OBJECT, vmObject);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (vmObject == null && getArguments() != null) {
            vmObject = (VMObject) getArguments().getSerializable(ARG_VM_OBJECT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NewCloudPhoneFragment home = (NewCloudPhoneFragment) getParentFragment();
        if (vmObject instanceof VMPlaceHolder) {
            template = new VMAddAnotherTemplate(home);
        } else {
            template = new VMInstanceTemplate(home);
        }
        refreshTemplate();
        return template.getVmItemBaseBinding().getRoot();
    }

    @SuppressWarnings("unchecked")
    public void refreshTemplate() {
        if (template != null && vmObject != null) {
            template.refresh(vmObject);
        }
    }

    public VMObject getVMObject() {
        return vmObject;
    }

    public void setVMObject(VMObject vmObject) {
        this.vmObject = vmObject;
    }

    /**
     * Live script status or income from MQTT, shown on a phone's card.
     */
    public void updateStatusOrIncome(EventStatus status, EventIncome income) {
        if (template instanceof VMInstanceTemplate) {
            ((VMInstanceTemplate) template).updateStatusOrIncome(status, income);
        }
    }
}
