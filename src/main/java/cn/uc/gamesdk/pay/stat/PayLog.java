/*
 * Three identical wrappers that log at debug level, tagged with BundleApp's name-and-version-code
 * label such as "pay_557185". They need BundleApp.onCreate to have run, since they read
 * getInstance.
 */
package cn.uc.gamesdk.pay.stat;

import cn.uc.gamesdk.lib.log.UCLog;
import cn.uc.gamesdk.pay.BundleApp;

public class PayLog {

    public static void logMessage(String category, String action, String msg){
        UCLog.debug(category, action, msg, BundleApp.getInstance().getPackageSimpleName());
    }

    public static void logEvent(String category, String action, String msg){
        UCLog.debug(category, action, msg, BundleApp.getInstance().getPackageSimpleName());
    }

    public static void logState(String category, String action, String msg){
        UCLog.debug(category, action, msg, BundleApp.getInstance().getPackageSimpleName());
    }
}
