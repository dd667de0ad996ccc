/*
 * Stand-in for the pay SDK (a billing service, not here): init always succeeds; pay answers unpaid
 * unless a test's own call to answerPaidForTest set it to answer paid. A test's own call to
 * throwForTest makes init and pay throw, as a failing SDK would.
 */
package cn.uc.paysdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

public class SDKCore {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_UNPAID = 501;
    private static volatile boolean sAnswerPaid;
    private static volatile RuntimeException sThrow;

    public static void answerPaidForTest(boolean paid) {
        sAnswerPaid = paid;
    }

    public static void throwForTest(RuntimeException exception) {
        sThrow = exception;
    }

    public static void initSDK(Activity activity, Intent intent, SDKCallbackListener listener) {
        if (sThrow != null) {
            throw sThrow;
        }
        listener.onSuccessful(CODE_SUCCESS, new Response("init ok", null));
    }

    public static void pay(Activity activity, Intent intent, SDKCallbackListener listener) {
        if (sThrow != null) {
            throw sThrow;
        }
        if (!sAnswerPaid) {
            listener.onErrorResponse(new SDKError(CODE_UNPAID, "未支付：计费服务替身不收款"));
            return;
        }
        JSONObject order = new JSONObject();
        Bundle extras = intent.getExtras();
        try {
            for (String key : extras.keySet()) {
                order.put(key, extras.get(key));
            }
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        listener.onSuccessful(CODE_SUCCESS, new Response("paid", order.toString()));
    }

    public static void exitSDK(Activity activity) {
    }
}
