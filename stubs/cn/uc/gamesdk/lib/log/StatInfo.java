/*
 * Stand-in for the SDK's stats (the rest of the SDK, not here; there is no stats server): send()
 * writes one log line, tagged "StatInfo", with every field.
 */
package cn.uc.gamesdk.lib.log;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class StatInfo {
    private final Map<String, String> mFields = new LinkedHashMap<>();

    public static StatInfo obtain() {
        return new StatInfo();
    }

    public StatInfo setBizId(long bizId) {
        return put("biz_id", String.valueOf(bizId));
    }

    public StatInfo setBizResult(int result) {
        return put("biz_result", String.valueOf(result));
    }

    public StatInfo setBizResult(boolean result) {
        return put("biz_result", String.valueOf(result));
    }

    public StatInfo put(String key, String value) {
        mFields.put(key, value);
        return this;
    }

    public void send() {
        Log.i("StatInfo", mFields.toString());
    }
}
