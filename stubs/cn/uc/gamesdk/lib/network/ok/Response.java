/*
 * Stand-in for the SDK's network client (the rest of the SDK, not here): the SDK server's reply
 * {code, msg, data}; code 1 is success.
 */
package cn.uc.gamesdk.lib.network.ok;

import cn.uc.gamesdk.lib.gson.JsonObject;

public class Response {
    public static final int CODE_SUCCESS = 1;
    private final int mCode;
    private final String mMsg;
    private final JsonObject mData;

    Response(int code, String msg, JsonObject data) {
        mCode = code;
        mMsg = msg;
        mData = data;
    }

    public static boolean success(Response response) {
        return response != null && response.mCode == CODE_SUCCESS;
    }

    public int code() {
        return mCode;
    }

    public String msg() {
        return mMsg;
    }

    public JsonObject data() {
        return mData;
    }
}
