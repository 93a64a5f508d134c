/*
 * Tracks which activities are alive and whether the app is visible. Creating or resuming an
 * activity moves it to the end of activityList, and destroying it removes it. Each start and stop
 * adjusts a counter, and its 0→1 and 1→0 transitions notify the status listeners of foreground and
 * background. getTopActivity and startActivity read that list to decide where to launch from.
 */
package com.lorretec;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the stack of live activities (last is on top), registered on the Application by AppUtils.setApplication. */
public final class ActivityLifecycleImpl implements Application.ActivityLifecycleCallbacks {
    public static final ActivityLifecycleImpl INSTANCE = new ActivityLifecycleImpl();

    public final LinkedList<Activity> activityList = new LinkedList<>();
    /**
     * Copy-on-write, so a listener may add or remove listeners while being notified without
     * breaking the loop.
     */
    private final List<AppStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    /**
     * Counts activities between onStart and onStop. For example, A started (1), B started (2), A
     * stopped (1) sends nothing, and B stopped (0) sends onBackground.
     */
    private int startedCount;

    /** The current android.app.ActivityThread, read by reflection; null when it can't be had. */
    public static Object getActivityThread() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    public void addOnAppStatusChangedListener(AppStatusListener listener) {
        statusListeners.add(listener);
    }

    public void removeOnAppStatusChangedListener(AppStatusListener listener) {
        statusListeners.remove(listener);
    }

    public List<Activity> getActivities() {
        return activityList;
    }

    public Activity getTopActivity() {
        // Walks from the end so the most recently created or resumed activity wins, skipping ones
        // that are finishing or destroyed but not yet removed.
        for (int i = activityList.size() - 1; i >= 0; i--) {
            Activity activity = activityList.get(i);
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    /** Starts from the top activity, or from the application in a new task when there is none. */
    public void startActivity(Intent intent) {
        Activity top = getTopActivity();
        if (top != null) {
            top.startActivity(intent);
        } else {
            // Starting from an Application context needs NEW_TASK, since there is no activity task
            // to join.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.getApplication().startActivity(intent);
        }
    }

    private void moveToTop(Activity activity) {
        // Removing first keeps each activity in the list only once, however often it is resumed.
        activityList.remove(activity);
        activityList.addLast(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        moveToTop(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0) {
            for (AppStatusListener listener : statusListeners) {
                listener.onForeground(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        moveToTop(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedCount == 0) {
            for (AppStatusListener listener : statusListeners) {
                listener.onBackground(activity);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityList.remove(activity);
    }
}
