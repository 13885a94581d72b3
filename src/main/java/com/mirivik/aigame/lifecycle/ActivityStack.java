package com.mirivik.aigame.lifecycle;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The home activities that are alive, newest on top; weak, so a leaked entry cannot keep one.
 */
public class ActivityStack {

    private static final Deque<WeakReference<Activity>> STACK = new ArrayDeque<>();

    public static synchronized void push(Activity activity) {
        STACK.push(new WeakReference<>(activity));
    }

    public static synchronized Activity pop() {
        WeakReference<Activity> top = STACK.poll();
        return top == null ? null : top.get();
    }
}
