/*
 * View model that holds the cloud phone screen's selection state: a selected index, a placeholder
 * type and a list of selected ids. It also holds the VmListResource taken from CloudPhoneManager
 * at construction.
 */
package com.mirivik.aigame.module.cloudphone;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.mirivik.aigame.module.cloudphone.bean.PlaceHolderType;

import java.util.ArrayList;
import java.util.List;

public class CloudPhoneViewModel extends AndroidViewModel {
    /**
     * -1 means nothing is selected, and reset restores this value.
     */
    private int selectedIndex = -1;
    private PlaceHolderType placeHolderType = null;
    private List<Integer> selectedIds = new ArrayList<>();

    private VmListResource vmListResource;

    public CloudPhoneViewModel(Application application) {
        super(application);
        vmListResource = CloudPhoneManager.getInstance().getVmListResource();
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public List<Integer> getSelectedIds() { return selectedIds; }

    public PlaceHolderType getPlaceHolderType() {
        return placeHolderType;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public VmListResource getVmListResource() {
        return vmListResource;
    }

    public void reset() {
        selectedIndex = -1;
        placeHolderType = null;
        // A new list replaces the old one instead of clearing it. A list obtained earlier from
        // getSelectedIds therefore keeps its old contents.
        selectedIds = new ArrayList<>();
    }

    public void setPlaceHolderType(PlaceHolderType type) {
        this.placeHolderType = type;
    }
}
