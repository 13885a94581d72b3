/*
 * A Handler bound to the given Looper that holds its target only weakly. Subclasses read the
 * target through getReference and must handle get() returning null once the target has been
 * collected.
 */
package com.mirivik.aigame.utility;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * WeakReference Handler to avoid memory leaks.
 */

public class WeakHandler<T> extends Handler {

    private WeakReference<T> referenceHolder;

    public WeakHandler(T reference, Looper looper) {
        super(looper);
        this.referenceHolder = new WeakReference<>(reference);
    }

    protected WeakReference<T> getReference() {
        return referenceHolder;
    }
}
