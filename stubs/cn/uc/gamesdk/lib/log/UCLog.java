/*
 * Stand-in for the SDK's logger (the rest of the SDK, not here): writes to android.util.Log, with
 * the module's name as the log tag where one is given.
 */
package cn.uc.gamesdk.lib.log;

import android.util.Log;

public class UCLog {

    public static void debug(String tag, String action, String msg) {
        Log.d(tag, action + ": " + msg);
    }

    public static void debug(String tag, String action, String msg, String module) {
        Log.d(module, tag + " " + action + ": " + msg);
    }

    public static void warn(String tag, String action, String msg) {
        Log.w(tag, action + ": " + msg);
    }
}
