/*
 * Gives screens the observed upload list for an instance id, caching each LiveData in this
 * ViewModel on top of the repository's own cache.
 */
package com.mirivik.aigame.upload;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadViewModel extends AndroidViewModel {

    private Map<Integer, LiveData<List<UploadFile>>> liveDataCache = new HashMap<>();

    public UploadViewModel(Application application) {
        super(application);
    }

    public LiveData<List<UploadFile>> getUploadFiles(int instanceId) {
        // Both caches hold the same object, so repeat calls from this ViewModel or any other
        // return one LiveData per id.
        if (!liveDataCache.containsKey(instanceId)) {
            LiveData<List<UploadFile>> liveData = UploadFileRepository.getInstance().getUploadFiles(instanceId);
            liveDataCache.put(instanceId, liveData);
            return liveData;
        }
        return liveDataCache.get(instanceId);
    }
}
