/*
 * Stand-in for the SDK's repackaged Gson (the rest of the SDK, not here): a JSON object held by
 * the real Gson.
 */
package cn.uc.gamesdk.lib.gson;

public class JsonObject {
    private final com.google.gson.JsonObject mObject;

    public JsonObject(com.google.gson.JsonObject object) {
        mObject = object;
    }

    @Override
    public String toString() {
        return mObject.toString();
    }
}
