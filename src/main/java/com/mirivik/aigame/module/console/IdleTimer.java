/*
 * Process-wide singleton that reports five minutes without user activity. Callers stamp activity
 * with refreshActiveTime, and start schedules a one-shot check on a java.util.Timer. When the
 * check fires it measures the time since the last stamp: if that exceeds the check interval, it
 * stops and notifies the listener, otherwise it reschedules for the time left. scheduleCheck, stop
 * and the check body lock the instance, and the listener is called outside that lock on the timer
 * thread.
 */
package com.mirivik.aigame.module.console;

import com.zenralix.psc.log.PscLogger;

import java.util.Timer;
import java.util.TimerTask;

public class IdleTimer {
    private static IdleTimer instance = null;

    private long lastActiveTime = -1;
    private Timer timer = null;

    private IdleListener listener = null;

    public static IdleTimer getInstance() {
        if (instance == null) {
            instance = new IdleTimer();
        }
        return instance;
    }

    private IdleTimer() { }

    public void refreshActiveTime() {
        lastActiveTime = System.currentTimeMillis();
    }

    public void start() {
        getInstance().refreshActiveTime();
        long checkTime = 5 * 60 * 1000; //5分钟
        scheduleCheck(checkTime);
    }



    private synchronized void scheduleCheck(final long checkTime) {
        PscLogger.info("Timer:checkTime = " + checkTime);
        // Cancels any earlier timer, including the one running the current task when called from
        // inside a check; Timer allows this, and a new Timer is created below.
        stop();
        if (timer == null) {
            final Timer current = new Timer();
            timer = current;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    boolean idle;
                    synchronized (IdleTimer.this) {
                        // A task from a timer that has since been replaced or stopped exits
                        // without acting.
                        if (timer != current) {
                            return;
                        }
                        long idleTime = Math.abs(System.currentTimeMillis() - lastActiveTime);
                        PscLogger.info("Timer:idleTime = " + idleTime);
                        idle = idleTime > checkTime;
                        if (idle) {
                            PscLogger.info("Timer:显示提醒框");
                            stop();
                        } else {
                            PscLogger.info("Timer:继续任务！");
                            // Example: if the last activity was 2 minutes before the check,
                            // idleTime is 120000, so the next check runs in 180000 ms.
                            scheduleCheck(5 * 60 * 1000L - idleTime);
                        }
                    }
                    if (idle && listener != null) {
                        listener.onIdle();
                    }
                }
            }, checkTime);
        }
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setIdleListener(IdleListener listener) {
        this.listener = listener;
    }

    public interface IdleListener {
        void onIdle();
    }
}
