package com.mirivik.aigame.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirivik.aigame.module.home.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the app as a user starting it would: the launcher activity, the privacy answer on the
 * first start, then each activity the last one starts, until the home screen shows.
 */
public final class Screens {

    /** The services created in this application, by class. */
    private static final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    private static Application servicesOf;
    private static int startId;

    private Screens() {
    }

    /** The activity the manifest names as the launcher. */
    public static Class<? extends Activity> launcherActivity() throws ClassNotFoundException {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    /**
     * Starts the launcher, agrees to the privacy terms when they are asked, and follows the started
     * activities to MainActivity.
     */
    public static MainActivity startToHome() throws ClassNotFoundException {
        Activity current = Robolectric.buildActivity(launcherActivity()).setup().get();
        for (int step = 0; step < 5; step++) {
            if (current instanceof MainActivity) {
                idle(Duration.ofSeconds(3));
                return (MainActivity) current;
            }
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View agree = dialog.findViewById(com.mirivik.aigame.R.id.agree_button);
                if (agree != null) {
                    agree.performClick();
                }
            }
            idle(Duration.ofSeconds(1));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(current).getNextStartedActivity();
            }
            if (next == null) {
                throw new AssertionError("nothing started from " + current);
            }
            current = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        throw new AssertionError("home screen not reached");
    }

    /** Builds the next activity of that class the app started, passing over other starts. */
    public static <T extends Activity> T follow(Class<T> activity) {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                throw new AssertionError(activity.getSimpleName() + " not started");
            }
        } while (!activity.getName().equals(next.getComponent().getClassName()));
        return Robolectric.buildActivity(activity, next).setup().get();
    }

    public static void idle(Duration duration) {
        long end = System.currentTimeMillis() + duration.toMillis();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            startServices();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Creates the services the app started, as the system does: the first start of a class builds
     * and creates it, each start runs its onStartCommand.
     */
    public static void startServices() {
        Application app = RuntimeEnvironment.getApplication();
        if (app != servicesOf) {
            services.clear();
            servicesOf = app;
        }
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            try {
                Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                ServiceController<? extends Service> service = services.get(type);
                if (service == null) {
                    service = Robolectric.buildService(type, intent).create();
                    services.put(type, service);
                }
                service.withIntent(intent).startCommand(0, ++startId);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Destroys the services created in this application, as the system does when its process ends. */
    public static void endServices() {
        services.values().forEach(ServiceController::destroy);
        services.clear();
    }

    /** The texts the screen shows, in view order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // a page the pager keeps beside the screen is shown but has no visible rectangle
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
