/*
 * Tracks every activity from creation to destruction through lifecycle callbacks registered on the
 * Application itself, so exitApp can call finish on each one still alive. The static instance is
 * set in onCreate, so getInstance returns null until the platform has created the Application.
 */
package com.dranemex.zsjztb.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Application: keeps the open activities so that exitApp() can close them all.
 */
public class App extends Application implements Application.ActivityLifecycleCallbacks {

    private static App instance;
    private final List<Activity> activities = new ArrayList<>();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
    }

    public void exitApp() {
        // Loops over a copy, so activities that leave the list through onActivityDestroyed while
        // the loop runs cannot disturb the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
