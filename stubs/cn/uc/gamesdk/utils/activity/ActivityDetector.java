/*
 * Stand-in for the SDK's activity tracker (the rest of the SDK, not here): the host registers it
 * on the Application, and it knows the top resumed activity.
 */
package cn.uc.gamesdk.utils.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityDetector implements Application.ActivityLifecycleCallbacks {
    private static final ActivityDetector INSTANCE = new ActivityDetector();
    private volatile Activity mTop;

    public static ActivityDetector instance() {
        return INSTANCE;
    }

    public Activity getTop() {
        return mTop;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mTop = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (mTop == activity) {
            mTop = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
