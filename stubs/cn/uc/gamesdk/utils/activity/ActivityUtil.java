/*
 * Stand-in for the SDK's activity helper (the rest of the SDK, not here): the game's activity is
 * the top resumed one.
 */
package cn.uc.gamesdk.utils.activity;

import android.app.Activity;

public class ActivityUtil {

    public static Activity getCPActivity() {
        return ActivityDetector.instance().getTop();
    }
}
