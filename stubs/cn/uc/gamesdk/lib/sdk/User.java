/*
 * Stand-in for the SDK's sign-in (the rest of the SDK, not here): logged in while a non-empty
 * "sid" is stored.
 */
package cn.uc.gamesdk.lib.sdk;

import android.text.TextUtils;

import cn.uc.gamesdk.lib.persist.PersistedObjs;

public class User {

    public static boolean hasLogin() {
        return !TextUtils.isEmpty(PersistedObjs.getInstance().getString("sid"));
    }
}
