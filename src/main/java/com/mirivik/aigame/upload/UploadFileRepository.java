/*
 * Keeps one process-wide cache of the LiveData returned by the DAO's observeFiles, so all callers
 * that ask for the same instance id share a single observed query.
 */
package com.mirivik.aigame.upload;

import androidx.lifecycle.LiveData;

import com.mirivik.aigame.base.PscDataBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadFileRepository {
    private static UploadFileRepository instance;
    private Map<Integer, LiveData<List<UploadFile>>> liveDataCache = new HashMap<>();

    private UploadFileRepository() {
    }

    /**
     * Creates the instance on the first call; later calls return that same object and its cache.
     */
    public static UploadFileRepository getInstance() {
        if (instance == null) {
            instance = new UploadFileRepository();
        }
        return instance;
    }

    public LiveData<List<UploadFile>> getUploadFiles(int instanceId) {
        // One LiveData per instance id, created on first request
        if (!liveDataCache.containsKey(instanceId)) {
            LiveData<List<UploadFile>> liveData = PscDataBase.getInstance().getUploadFileDao().observeFiles(instanceId);
            liveDataCache.put(instanceId, liveData);
            return liveData;
        }
        return liveDataCache.get(instanceId);
    }
}
