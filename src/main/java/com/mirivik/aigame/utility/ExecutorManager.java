package com.mirivik.aigame.utility;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared executors: one ordered thread for the database and the shared executor (so a
 * notice looked up and then stored is not stored twice), a small pool for network work, a
 * background thread with a Looper (so work posted there may show a toast), and the main thread.
 */
public class ExecutorManager {

    private static volatile ExecutorManager instance;

    private final ExecutorService single = Executors.newSingleThreadExecutor();
    private final ExecutorService pool = Executors.newFixedThreadPool(3);
    private final Executor background;
    private final Executor main;

    private ExecutorManager() {
        HandlerThread thread = new HandlerThread("background_executor");
        thread.start();
        Handler backgroundHandler = new Handler(thread.getLooper());
        background = backgroundHandler::post;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        main = mainHandler::post;
    }

    public static ExecutorManager getInstance() {
        if (instance == null) {
            synchronized (ExecutorManager.class) {
                if (instance == null) {
                    instance = new ExecutorManager();
                }
            }
        }
        return instance;
    }

    public Executor diskIO() {
        return single;
    }

    public Executor getSingleExecutor() {
        return single;
    }

    public Executor networkIO() {
        return pool;
    }

    public Executor getExecutor() {
        return single;
    }

    public Executor getIoExecutor() {
        return pool;
    }

    public Executor getBackgroundExecutor() {
        return background;
    }

    public Executor mainThread() {
        return main;
    }
}
