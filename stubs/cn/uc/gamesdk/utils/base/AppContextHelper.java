/*
 * Stand-in for the SDK's app context helper (the rest of the SDK, not here): shows a Toast.
 */
package cn.uc.gamesdk.utils.base;

import android.app.ActivityThread;
import android.widget.Toast;

public class AppContextHelper {

    public static void toast(String msg) {
        Toast.makeText(ActivityThread.currentApplication(), msg, Toast.LENGTH_SHORT).show();
    }
}
