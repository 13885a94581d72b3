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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mirivik.aigame.module.home.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the app as a user starting it would: the launcher activity, the privacy answer on the
 * first start, then each activity the last one starts, until the home screen shows.
 */
public final class Screens {

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();
    private static final List<Fragment> HOSTED = new ArrayList<>();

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

    /** Adds the fragment over the activity's content, as a tab would host it. */
    public static <T extends Fragment> T host(FragmentActivity activity, T fragment) {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        HOSTED.add(fragment);
        return fragment;
    }

    /**
     * The intent of the next started activity of this class, waiting for it while the main looper
     * runs (others started before it are passed over).
     */
    public static Intent started(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        StandIns.runUntil(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Builds the next started activity of this class from its intent. */
    public static <T extends Activity> T follow(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** Builds the activity from the intent and keeps it for closeAll. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return keep(Robolectric.buildActivity(type, intent).setup()).get();
    }

    /** Keeps the screen for closeAll. */
    public static <T extends Activity> ActivityController<T> keep(ActivityController<T> screen) {
        OPENED.add(screen);
        return screen;
    }

    /**
     * Closes the screens open and keep took and removes the fragments host added, so that none of
     * them outlives its test: their timers stop and they stop observing the app's shared lists.
     */
    public static void closeAll() {
        for (Fragment fragment : HOSTED) {
            fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
        HOSTED.clear();
        for (ActivityController<?> screen : OPENED) {
            screen.close();
        }
        OPENED.clear();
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
     * Idles the main looper, its clock running (the app's delayed work, MQTT's included, waits for
     * it), until the condition holds or 15 s have passed.
     */
    public static void until(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle(Duration.ofMillis(300));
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

    /** The view of this id that shows on the screen (a pager keeps pages beside it), or null. */
    public static View shown(View view, int id) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown view of the type that passes the test, in view order, or null. */
    public static <T extends View> T find(View root, Class<T> type, java.util.function.Predicate<T> test) {
        if (!root.isShown()) {
            return null;
        }
        if (type.isInstance(root) && test.test(type.cast(root))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown text view that reads text, or null. */
    public static TextView findText(View root, String text) {
        return find(root, TextView.class, v -> text.contentEquals(v.getText()));
    }

    /** A finger's tap on the middle of the view, through its window as a touch arrives. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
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

    /** Taps the view, or else the nearest of its parents that takes taps, as a finger would. */
    public static void click(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The shown text view that reads this text: one on the screen first, else one scrolled off it. */
    public static TextView withText(View root, String text) {
        TextView onScreen = withText(root, text, true);
        return onScreen != null ? onScreen : withText(root, text, false);
    }

    private static TextView withText(View root, String text, boolean onScreen) {
        if (!root.isShown() || onScreen && !root.getGlobalVisibleRect(new android.graphics.Rect())) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text, onScreen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
