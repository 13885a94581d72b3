/*
 * Resource loader for the VM list that does no fetching of its own. load asks RefreshManager to
 * refresh the list and the current screenshot, and the results come back through the
 * RefreshListener callbacks. Those callbacks publish the resource tagged with RefreshSource and
 * RefreshType extras. The listener and automatic refresh are registered in onStart and removed in
 * onStop.
 */
package com.mirivik.aigame.module.cloudphone;

import com.mirivik.aigame.module.cloudphone.bean.VMInstance;
import com.mirivik.aigame.module.cloudphone.bean.VMSnapshot;
import com.mirivik.aigame.support.support.resource.BaseResourceLoader;
import com.mirivik.aigame.support.support.resource.Resource;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class VmListResource extends BaseResourceLoader<List<VMInstance>> implements RefreshManager.RefreshListener {
    @Override
    public Disposable load(int showProgress) {
        RefreshManager.getInstance().refreshVmList(RefreshManager.RefreshSource.LiveDataLoad, true);
        RefreshManager.getInstance().refreshCurrentScreenshot(RefreshManager.RefreshSource.LiveDataLoad, true);
        // Returns null because there is no subscription here to dispose of. The data arrives later
        // through onVmListUpdated.
        return null;
    }

    @Override
    protected void onStart() {
        RefreshManager.getInstance().addListener(this);
        RefreshManager.getInstance().startAutoRefresh();
        super.onStart();
    }

    @Override
    protected void onStop() {
        RefreshManager.getInstance().removeListener(this);
        RefreshManager.getInstance().stopAutoRefresh();
        super.onStop();
    }

    @Override
    public void onVmUpdated(RefreshManager.RefreshSource source, VMInstance info, Throwable e, int statusCode) {
        // A single VM update does not replace the list. The current resource object is tagged with
        // source and type Single_VM and published again, and a null info is ignored.
        if (info != null) {
            Resource<List<VMInstance>> reousrce = getResource();
            reousrce.putExtra("RefreshSource", source);
            reousrce.putExtra("RefreshType", RefreshManager.RefreshType.Single_VM);
            updateResource(reousrce);
        }
    }

    @Override
    public void onSnapshotUpdated(RefreshManager.RefreshSource source, VMSnapshot snapshot, Throwable e, int statusCode) {
        if (snapshot != null) {
            Resource<List<VMInstance>> reousrce = getResource();
            reousrce.putExtra("RefreshSource", source);
            reousrce.putExtra("RefreshType", RefreshManager.RefreshType.Single_SnapShot);
            updateResource(reousrce);
        }
    }

    @Override
    public void onVmListUpdated(RefreshManager.RefreshSource source, List<VMInstance> vms, Throwable e, int statusCode) {
        // A full list replaces the data with a success resource. A null list publishes an error
        // that keeps the current data. Its message is read from e, so e must be non-null in that
        // case.
        if (vms != null) {
            Resource<List<VMInstance>> reousrce = Resource.success(vms);
            reousrce.putExtra("RefreshSource", source);
            reousrce.putExtra("RefreshType", RefreshManager.RefreshType.ALL_VM);
            updateResource(reousrce);
        } else {
            Resource<List<VMInstance>> reousrce = Resource.error(e.getMessage(), getCurrentData());
            reousrce.putExtra("RefreshSource", source);
            reousrce.putExtra("RefreshType", RefreshManager.RefreshType.ALL_VM);
            updateResource(reousrce);
        }
    }
}
