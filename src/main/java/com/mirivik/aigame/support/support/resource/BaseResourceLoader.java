package com.mirivik.aigame.support.support.resource;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import io.reactivex.disposables.Disposable;

/**
 * A LiveData of one resource that loads itself: the first observer triggers a load, refresh()
 * reloads, and each result is published to the observers.
 */
public abstract class BaseResourceLoader<T> extends LiveData<Resource<T>> {

    private Disposable pending;

    /**
     * Starts loading and returns what cancels it, or null. Results come back through
     * deliverResult or updateResource.
     */
    public abstract Disposable load(int showProgress);

    /**
     * Cancels a load in flight, tells observers a load has begun (keeping the current data) and
     * loads again.
     */
    public void refresh() {
        cancelLoad();
        updateResource(Resource.loading(getCurrentData()));
        pending = load(1);
    }

    public void cancelLoad() {
        if (pending != null) {
            pending.dispose();
            pending = null;
        }
    }

    public void clearData() {
        updateResource(null);
    }

    protected void deliverResult(Resource<T> resource, int showProgress) {
        updateResource(resource);
    }

    protected void updateResource(Resource<T> resource) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(resource);
        } else {
            postValue(resource);
        }
    }

    /**
     * The resource observers last got, or an empty successful one before the first result.
     */
    protected Resource<T> getResource() {
        Resource<T> resource = getValue();
        return resource != null ? resource : Resource.success(null);
    }

    protected T getCurrentData() {
        Resource<T> resource = getValue();
        return resource != null ? resource.data : null;
    }

    @Override
    protected void onActive() {
        onStart();
    }

    @Override
    protected void onInactive() {
        onStop();
    }

    /**
     * The first observer became active: load unless there is data already.
     */
    protected void onStart() {
        if (getValue() == null) {
            refresh();
        }
    }

    protected void onStop() {
    }
}
