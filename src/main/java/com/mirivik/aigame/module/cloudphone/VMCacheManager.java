/*
 * Keeps one shared, in-memory cache of VM instances and writes per-instance screenshot JPEGs to
 * disk. getInstance lazily creates the single object; setInstances replaces the instance list and
 * rebuilds an id-keyed map over it, while setCurrentInstance tracks the selected entry.
 * createSnapshot optionally downscales a bitmap, saves it through saveBitmap and returns a
 * VMSnapshot, but does not add it to the snapshot map; putSnapshot does that. getSnapshotFile
 * rebuilds the same path saveBitmap uses, so a saved image can be found again by instance id.
 */
package com.mirivik.aigame.module.cloudphone;

import android.graphics.Bitmap;

import com.mirivik.aigame.App;
import com.mirivik.aigame.module.cloudphone.bean.VMInstance;
import com.mirivik.aigame.module.cloudphone.bean.VMObject;
import com.mirivik.aigame.module.cloudphone.bean.VMPlaceHolder;
import com.mirivik.aigame.module.cloudphone.bean.VMSnapshot;
import com.mirivik.aigame.module.cloudphone.model.ResponseInstanceList;
import com.mirivik.aigame.module.cloudphone.template.BaseVMObjectTemplate;
import com.mirivik.aigame.utility.AppPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VMCacheManager {
    /**
     * Created on the first getInstance call and then shared by every caller.
     */
    private static VMCacheManager instance = null;

    /**
     * Null until a VMInstance is set, and reset to null when a VMPlaceHolder is passed to
     * setCurrentInstance.
     */
    private VMInstance currentInstance = null;

    /**
     * Replaced wholesale by setInstances; getInstances returns this same list object.
     */
    private List<VMInstance> instances = new ArrayList<>();

    /**
     * Index of the current list by instanceId, rebuilt by setInstances; getInstanceMap hands out
     * this map itself, so holders of it see later rebuilds.
     */
    private Map<Integer, VMInstance> instanceMap = new HashMap<>();

    /**
     * Snapshots keyed by snapshotId, which createSnapshot sets to the instance id.
     */
    private Map<Integer, VMSnapshot> snapshotMap = new HashMap<>();

    private VMCacheManager(){
        new HashMap<>();
    }
    /**
     * A later snapshot with the same id replaces the earlier entry, so the map keeps one snapshot
     * per instance.
     */
    public void putSnapshot(VMSnapshot snapshot){
        snapshotMap.put(snapshot.getSnapshotId(), snapshot);
        snapshot.setTimestamp(System.currentTimeMillis());
    }

    public Map<Integer, VMInstance> getInstanceMap() {
        return instanceMap;
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to <cache>/vms/<id>.jpg, preferring the external
     * cache dir and using the internal one only when that is null. Any old file at the path is
     * deleted first, and every exception is printed and swallowed, so the caller gets no signal
     * that the write failed.
     */
    private void saveBitmap(int id, Bitmap b) {
        String childPath = "/vms";
        File cacheDir = App.getInstance().getExternalCacheDir();
        if (cacheDir != null) {
            try {
                File dir = new File(cacheDir.getAbsolutePath() + childPath, id + ".jpg");
                AppPrefs.deleteFile(dir);
                dir.createNewFile();
                try (FileOutputStream fOut = new FileOutputStream(dir)) {
                    b.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.flush();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        cacheDir = App.getInstance().getCacheDir();
        try {
            File dir = new File(cacheDir.getAbsolutePath() + childPath, id + ".jpg");
            AppPrefs.deleteFile(dir);
            dir.createNewFile();
            try (FileOutputStream fOut = new FileOutputStream(dir)) {
                b.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the path saveBitmap writes to, e.g. id 7 gives <externalCache>/vms/7.jpg; the file
     * may not exist yet. Returns null only when both cache dirs are null.
     */
    public File getSnapshotFile(int id) {
        String childPath = "/vms";
        File cacheDir = App.getInstance().getExternalCacheDir();
        if (cacheDir != null) {
            File dir = new File(cacheDir.getAbsolutePath() + childPath, id + ".jpg");
            return dir;
        }
        cacheDir = App.getInstance().getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        File dir = new File(cacheDir.getAbsolutePath() + childPath, id + ".jpg");
        return dir;
    }

    public static VMCacheManager getInstance(){
        if(instance == null){
            instance = new VMCacheManager();
        }
        return instance;
    }

    public VMInstance getCurrentInstance() {
        return currentInstance;
    }

    /**
     * A VMPlaceHolder clears the current instance; null or any other VMObject subtype leaves it
     * unchanged.
     */
    public void setCurrentInstance(VMObject currentInstance) {
        if (currentInstance instanceof VMInstance) {
            this.currentInstance = (VMInstance) currentInstance;
        } else if (currentInstance instanceof VMPlaceHolder) {
            this.currentInstance = null;
            VMPlaceHolder holder = (VMPlaceHolder) currentInstance;
        }
    }

    /**
     * Converts in order, one VMInstance per bean; the list must not be null.
     */
    public List<VMInstance> toVMInstances(List<ResponseInstanceList.InstancesBean> instancesBeans){
        List<VMInstance> vmInstances = new ArrayList<>();
        for(int i = 0; i < instancesBeans.size(); i++){
            vmInstances.add(VMInstance.instance2VMObject(instancesBeans.get(i)));
        }

        return vmInstances;
    }

    /**
     * The snapshot id is the instance id, so it names the same file that
     * getSnapshotFile(instanceId) returns. A null bitmap yields a snapshot with nothing written to
     * disk.
     */
    public VMSnapshot createSnapshot(int instanceId, Bitmap bitmap){
        VMSnapshot snapshot = new VMSnapshot();
        snapshot.setSnapshotId(instanceId);
        snapshot.setTimestamp(System.currentTimeMillis());
        if(bitmap != null){

            try{
                Bitmap scaledBitmap;
                // Scales only when both target dimensions are set and strictly smaller than the
                // bitmap's: 1080x1920 with target 540x960 becomes 540x960, while target 1080x960
                // keeps the original because the widths are equal.
                if(BaseVMObjectTemplate.vmContentHeight <= 0
                        || BaseVMObjectTemplate.vmContentWidth <= 0
                        || BaseVMObjectTemplate.vmContentWidth >= bitmap.getWidth()
                        || BaseVMObjectTemplate.vmContentHeight >= bitmap.getHeight()
                ) {
                    scaledBitmap = bitmap;
                } else {
                    scaledBitmap = Bitmap.createScaledBitmap(bitmap, BaseVMObjectTemplate.vmContentWidth, BaseVMObjectTemplate.vmContentHeight, false);
                }

                saveBitmap(instanceId, scaledBitmap);
            }catch (Throwable e){

                // Catching Throwable also covers errors such as running out of memory while
                // scaling; the snapshot is still returned.
                e.printStackTrace();
            }
        }

        return snapshot;
    }

    /**
     * Stores the given list itself, not a copy. If two entries share an instanceId, the map keeps
     * the later one while the list still holds both.
     */
    public void setInstances(List<VMInstance> vmInstances) {
        this.instances = vmInstances;

        instanceMap.clear();
        for (VMInstance vmObject : vmInstances) {
            instanceMap.put(vmObject.getInstanceId(), vmObject);
        }
    }

    public List<VMInstance> getInstances() {
        return instances;
    }
}
