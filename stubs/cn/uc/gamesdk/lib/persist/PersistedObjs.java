/*
 * Stand-in for the SDK's persisted values (the rest of the SDK, not here): reads one
 * SharedPreferences file of the app, which the game side writes ("sid", "debug", "game_id",
 * "channel_id").
 */
package cn.uc.gamesdk.lib.persist;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

public class PersistedObjs {
    public static final String FILE_NAME = "gamesdk_persisted";
    private static final PersistedObjs INSTANCE = new PersistedObjs();

    public static PersistedObjs getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public String getString(String key) {
        return prefs().getString(key, null);
    }

    private SharedPreferences prefs() {
        return ActivityThread.currentApplication().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
