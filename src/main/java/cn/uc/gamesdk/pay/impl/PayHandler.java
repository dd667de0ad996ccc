/*
 * Runs the payment SDK's life cycle as a singleton state machine and also answers the QR-code
 * order detail query. initPaySDK builds the init extras and asks enter for INITING. pay checks
 * login and params before asking for PAYING. enter decides from mCurrentState whether to call
 * doInit, doPay or exit, or to reject the request. The SDK listeners inside doInit and doPay call
 * enter again to move the state on, so initPaySDK must succeed before pay gets past the IDLE
 * check. mHasInit tracks whether exitSDK is owed, and mDebugMode gates the extra toasts.
 */
package cn.uc.gamesdk.pay.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.ninegame.genericframework.basic.IResultListener;
import cn.ninegame.genericframework.tools.BundleBuilder;
import cn.uc.gamesdk.lib.constants.CommonConst;
import cn.uc.gamesdk.lib.gson.JsonObject;
import cn.uc.gamesdk.lib.log.StatInfo;
import cn.uc.gamesdk.lib.log.UCLog;
import cn.uc.gamesdk.lib.network.ok.SDKHttpRequest;
import cn.uc.gamesdk.lib.network.protocol.ClientExtraInfo;
import cn.uc.gamesdk.lib.network.protocol.GameData;
import cn.uc.gamesdk.lib.persist.PersistedObjs;
import cn.uc.gamesdk.lib.sdk.User;
import cn.uc.gamesdk.pay.BuildConfig;
import cn.uc.gamesdk.pay.constant.BundleKeys;
import cn.uc.gamesdk.pay.api.OrderApi;
import cn.uc.gamesdk.pay.stat.PayAnalytics;
import cn.uc.gamesdk.shell.param.SDKParams;
import cn.uc.gamesdk.utils.activity.ActivityDetector;
import cn.uc.gamesdk.utils.activity.ActivityUtil;
import cn.uc.gamesdk.utils.base.AppContextHelper;
import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PayHandler {

    private static final String TAG = "PayHandler";
    /**
     * Starts as IDLE and is written only in enter. Every request is judged against it, so a pay
     * made before a successful init is refused.
     */
    private State mCurrentState = State.IDLE;
    /**
     * Set to true only after an SDK init success and cleared by exit, so exitSDK runs at most once
     * per successful init.
     */
    private boolean mHasInit;
    /**
     * Read once in the constructor and passed to init as debug_mode; later changes to the
     * persisted flag are not seen by the singleton.
     */
    private boolean mDebugMode;

    /**
     * onFailed gets either one of the fixed 7002xxx codes set in this class or the SDK error's own
     * code.
     */
    public interface Callback {
        void onSuccess(String data);

        void onFailed(int errCode, String errMsg);
    }

    private enum State {
        IDLE, INITING, INITED, PAYING
    }

    public static PayHandler instance() {
        return InstanceHolder.INSTANCE;
    }

    private PayHandler() {
        mDebugMode = PersistedObjs.getInstance().getBoolean("debug");
    }

    /**
     * Transition table. The requested state is checked against mCurrentState, and only the pairs
     * handled below do anything; any other pair is ignored and no callback is made. intent and
     * callback are used only when the move starts doInit or doPay.
     */
    private void enter(State state, Intent intent, Callback callback) {

        switch (mCurrentState) {
            case IDLE:

                if (state == State.INITING) {
                    mCurrentState = State.INITING;
                    // The state is set before doInit, so the listeners and failure paths inside it
                    // see INITING and can step back to IDLE or on to INITED.
                    doInit(intent, callback);
                } else if (state == State.PAYING) {
                    String errMsg = "支付未初始化";
                    UCLog.debug(TAG, "pay", errMsg);
                    AppContextHelper.toast(errMsg);
                    if (callback != null) {
                        // Refused because no init has succeeded, or the last one failed or was
                        // undone; the state stays IDLE.
                        callback.onFailed(7002003, errMsg);
                    }
                }

                break;

            case INITING:
                if (state == State.IDLE) {
                    // 初始化失败
                    mCurrentState = State.IDLE;
                    // Reached from a failed init. exit tears the SDK down only if an earlier init
                    // had succeeded, as when a re-init from INITED fails.
                    exit();
                } else if (state == State.INITED) {
                    // 初始化完成
                    mCurrentState = State.INITED;
                } else if (state == State.PAYING) {
                    // 正在初始化，不支持支付操作
                    String errMsg = "正在准备支付环境...";
                    UCLog.debug(TAG, "pay", errMsg);
                    AppContextHelper.toast(errMsg);
                    if (callback != null) {
                        // A pay request during init is refused, not queued; the state stays
                        // INITING.
                        callback.onFailed(7002004, errMsg);
                    }
                }

                break;

            case INITED:
                if (state == State.PAYING) {
                    mCurrentState = State.PAYING;
                    doPay(intent, callback);
                } else if (state == State.IDLE) {
                    // 销毁
                    mCurrentState = State.IDLE;
                    exit();
                } else if (state == State.INITING) {
                    // 重新初始化
                    mCurrentState = State.INITING;
                    // Re-init from INITED runs doInit again without calling exit first; mHasInit
                    // stays true until a later failure leads to exit.
                    doInit(intent, callback);
                }

                break;

            // While PAYING, a new pay goes straight to doPay with the state unchanged, and IDLE or
            // INITING requests are ignored.
            case PAYING:
                if (state == State.INITED) {
                    mCurrentState = State.INITED;
                } else if (state == State.PAYING) {
                    // 重新支付
                    doPay(intent, callback);
                }

                break;
            default:

                break;

        }
    }

    /**
     * Copies each non-null Bundle value into the intent as its toString text and skips null
     * values. It runs after initPaySDK's fixed extras, so a Bundle key with the same name replaces
     * the fixed one; for example, a gui_style of 1 becomes "1" in place of "0".
     */
    private Intent fillParams(Intent intent, Bundle bundle) {
        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                Object value = bundle.get(key);
                if (value != null) {
                    intent.putExtra(key, value.toString());
                }
            }
        }

        return intent;
    }

    /**
     * Writes each SDKParams entry as a String extra under its key; a null params object or a null
     * iterator adds nothing.
     */
    private Intent fillParams(Intent intent, SDKParams sdkParams) {
        if (sdkParams != null) {
            Iterator<Map.Entry<String, Object>> iterator = sdkParams.iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    Map.Entry<String, Object> entry = iterator.next();
                    intent.putExtra(entry.getKey(), entry.getValue().toString());
                }
            }
        }

        return intent;
    }

    /**
     * A new Intent has no extras Bundle until something is put into it, so when nothing is copied,
     * getExtras is null and this returns null for pay to reject.
     */
    private Intent toPayParams(SDKParams sdkParams) {
        Intent intent = fillParams(new Intent(), sdkParams);
        return intent.getExtras() == null ? null : intent;
    }

    private Activity getCPActivity() {
        return ActivityUtil.getCPActivity();
    }

    /**
     * Reached only from enter, with the state already INITING. The SDK reports through the
     * listener, which moves the state to INITED or back to IDLE before answering the callback.
     */
    private void doInit(Intent intent, Callback callback) {

        UCLog.debug(TAG, "initPaySDK", "Prepare initialize payment");

        // intent always has extras here, because initPaySDK puts its fixed ones first.
        UCLog.debug(TAG, "pay", "Pay init params:" + intent.getExtras().toString());

        try {
            PayAnalytics.reportInitStart();
            Activity activity = getCPActivity();
            // With no activity the state falls back to IDLE and the callback reports failure with
            // 7002006.
            if (activity == null) {
                enter(State.IDLE, null, null);
                String errMsg = "opps! 支付初始化失败了,Activity无效";
                UCLog.debug(TAG, "pay_init", errMsg);

                if (mDebugMode) {
                    AppContextHelper.toast(errMsg);
                }
                PayAnalytics.reportInitResult(PayAnalytics.RESULT_NO_ACTIVITY);
                if (callback != null) {
                    callback.onFailed(7002006, "支付初始化失败");
                }

                return;
            }
            // Sent with result 0 before init; doPay sends the same id with result 1.
            StatInfo.obtain().setBizId(20000106L).setBizResult(0).send();
            SDKCore.initSDK(activity, intent, new SDKCallbackListener() {
                @Override
                public void onSuccessful(int resultCode, Response response) {
                    // Any SDK result here counts as success; the raw resultCode goes only
                    // into the stat.
                    enter(State.INITED, null, null);
                    StatInfo.obtain().setBizId(20000206L).setBizResult(resultCode).put("step", "init").send();
                    PayAnalytics.reportInitResult(PayAnalytics.RESULT_SUCCESS);
                    mHasInit = true;
                    String msg = "支付初始化成功";
                    UCLog.debug(TAG, "pay_init", msg);
                    if (mDebugMode) {
                        AppContextHelper.toast(msg);
                    }
                    if (callback != null) {
                        callback.onSuccess("支付初始化成功");
                    }
                }

                @Override
                public void onErrorResponse(SDKError error) {
                    // Going back to IDLE from INITING calls exit, so an SDK that was initialized
                    // before this re-init is torn down before the callback gets the SDK's error
                    // code.
                    enter(State.IDLE, null,null);
                    StatInfo.obtain().setBizId(20000206L).setBizResult(error.getCode()).put("step", "init").send();
                    PayAnalytics.reportInitResult(PayAnalytics.RESULT_FAILED);
                    String msg = "opps! 支付初始化失败了:" + error.getMessage();
                    UCLog.debug(TAG, "pay_init", msg);
                    if (mDebugMode) {
                        AppContextHelper.toast(msg);
                    }
                    if (callback != null) {
                        callback.onFailed(error.getCode(), "支付初始化失败");
                    }
                }
            });

        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // A throw before the SDK answered falls back to IDLE and reports failure with 7002007.
            if (mCurrentState == State.INITING) {
                enter(State.IDLE, null, null);
                if (callback != null) {
                    callback.onFailed(7002007, "支付初始化失败");
                }
            }
        }

    }

    /**
     * Calls exitSDK with the top activity only when an init has succeeded since the last exit;
     * otherwise it does nothing. enter calls it on every move to IDLE from INITING or INITED.
     */
    protected void exit() {
        if (mHasInit) {
            UCLog.debug(TAG, "exit", "Destroy payment");
            SDKCore.exitSDK(ActivityDetector.instance().getTop());
            mHasInit = false;
        }
    }

    /**
     * Reached only from enter, with the state PAYING. On every outcome the state returns to
     * INITED, through the listener or through the null-activity and exception paths.
     */
    private void doPay(Intent intent, Callback callback) {
        // intent has extras here, since pay forwards only a non-null result from toPayParams.
        UCLog.debug(TAG, "pay", "Pay params:" + intent.getExtras().toString());

        try {
            PayAnalytics.reportPayStart();
            Activity activity = getCPActivity();
            if (activity == null) {
                // With no activity, the pay ends without reaching the SDK: the state returns to
                // INITED and the callback gets 7002006.
                enter(State.INITED, null,null);
                String errMsg = "opps! 支付失败了,Activity无效";
                UCLog.debug(TAG, "doPay", errMsg);

                if (mDebugMode) {
                    AppContextHelper.toast(errMsg);
                }
                PayAnalytics.reportPayResult(PayAnalytics.RESULT_NO_ACTIVITY);
                if (callback != null) {
                    callback.onFailed(7002006, "支付失败");
                }

                return;
            }

            StatInfo.obtain().setBizId(20000106L).setBizResult(1).send();
            SDKCore.pay(ActivityDetector.instance().getTop(), intent, new SDKCallbackListener() {
                public void onSuccessful(int resultCode, Response response) {
                    enter(State.INITED, null, null);
                    PayAnalytics.reportPayResult(PayAnalytics.RESULT_SUCCESS);
                    StatInfo.obtain().setBizId(20000206L).setBizResult(resultCode).put("step", "pay").send();
                    response.setMessage("00");
                    if (callback != null) {
                        // Callers get the SDK's data string; PayCommander wraps it with code 1.
                        callback.onSuccess(response.getData());
                    }

                    String msg = "支付成功啦";
                    UCLog.debug(TAG, "pay", msg);
                    if (mDebugMode) {
                        AppContextHelper.toast(msg);
                    }
                }

                public void onErrorResponse(SDKError error) {
                    enter(State.INITED, null, null);
                    PayAnalytics.reportPayResult(PayAnalytics.RESULT_FAILED);
                    StatInfo.obtain().setBizId(20000206L).setBizResult(error.getCode()).put("step", "pay").send();
                    String errMsg = error.getMessage();
                    UCLog.warn(TAG, "pay", "opps! 支付失败了!" + errMsg);

                    if (mDebugMode) {
                        AppContextHelper.toast("opps! 支付失败了!" + errMsg);
                    }

                    if (callback != null) {
                        // The SDK's error code and message pass through unchanged.
                        callback.onFailed(error.getCode(), errMsg);
                    }
                }
            });

        } catch (Exception e) {
            // An exception here returns the state to INITED and the callback gets 7002007.
            e.printStackTrace();
            enter(State.INITED, null, null);

            if (mDebugMode) {
                AppContextHelper.toast("支付时发生异常：" + e.getMessage());
            }

            if (callback != null) {
                callback.onFailed(7002007, "支付时发生异常");
            }
        }

    }

    /**
     * The fixed extras go in first, then the caller's Bundle through fillParams, which can
     * override them. debug_mode is put as a boolean, while values copied from the Bundle go in as
     * strings.
     */
    public void initPaySDK(Bundle data, Callback callback) {
        Intent intent = new Intent();
        intent.putExtra("game_id", String.valueOf(GameData.instance().gameID()));
        intent.putExtra("channel_id", GameData.instance().channelID());
        intent.putExtra("game_sdk_ver", CommonConst.CLIENT_PARAM_KEY_VE);
        intent.putExtra("utdid", ClientExtraInfo.getUTDID());
        intent.putExtra("gui_style", "0");
        intent.putExtra("biz_id", BuildConfig.BIZ_ID);
        intent.putExtra("debug_mode",mDebugMode);
        fillParams(intent, data);
        // From IDLE or INITED this starts doInit. During INITING or PAYING the request is dropped
        // and the callback is not called.
        enter(State.INITING, intent, callback);
    }

    /**
     * 支付SDK初始化成功后调用，支持多次
     */
    public void pay(SDKParams sdkParams, Callback callback) {
        // toPayParams returns null when there are no params, which answers 7002002.
        Intent intent = toPayParams(sdkParams);

        // Login is checked before params, so a logged-out call with empty params gets 7002001, not
        // 7002002.
        if (!User.hasLogin()) {
            String errMsg = "登录后才能进行支付";
            UCLog.debug(TAG, "pay", errMsg);
            if (callback != null) {
                callback.onFailed(7002001, errMsg);
            }
        } else if (intent == null) {
            String errMsg = "支付参数不能为空";
            UCLog.debug(TAG, "pay", errMsg);
            if (callback != null) {
                callback.onFailed(7002002, errMsg);
            }
        } else {
            // enter refuses with 7002003 when IDLE and with 7002004 while INITING.
            enter(State.PAYING, intent, callback);
        }
    }

    /**
     * Runs the HTTP call inline and answers resultListener once on each return path: result true
     * with data, or result false with errCode and errMsg.
     */
    public void scanPayGetOrderDetail(Bundle bundle, IResultListener resultListener) {
        QrCodePayReqParam reqParam = new QrCodePayReqParam();
        reqParam.uuid = bundle.getString(BundleKeys.KEY_UUID);
        // The token is the persisted sid; when none is stored, the reply is error 1201 and no
        // request is sent.
        reqParam.token = PersistedObjs.getInstance().getString("sid");
        BundleBuilder responseBuilder = new BundleBuilder();

        if (TextUtils.isEmpty(reqParam.token)) {
            responseBuilder.putBoolean(BundleKeys.KEY_RESULT, false);
            responseBuilder.putInt(BundleKeys.KEY_ERR_CODE, 1201);
            responseBuilder.putString(BundleKeys.KEY_ERR_MSG, "token is null!");
            resultListener.onResult(responseBuilder.create());
            return;
        }
        cn.uc.gamesdk.lib.network.ok.Response response = SDKHttpRequest.thisService(OrderApi.QUERY_DETAIL_API)
                .jsonData(reqParam)
                .post();
        if (cn.uc.gamesdk.lib.network.ok.Response.success(response)) {
            responseBuilder.putBoolean(BundleKeys.KEY_RESULT, true);
            JsonObject data = response.data();
            // data is the response JSON as text, or null when the reply carried none.
            responseBuilder.putString(BundleKeys.KEY_DATA, data != null ? data.toString() : null);

        } else {
            responseBuilder.putBoolean(BundleKeys.KEY_RESULT, false);
            responseBuilder.putInt(BundleKeys.KEY_ERR_CODE, response.code());
            responseBuilder.putString(BundleKeys.KEY_ERR_MSG, response.msg());
        }

        resultListener.onResult(responseBuilder.create());
    }

    /**
     * Holder idiom: INSTANCE is created on the first instance() call, and class initialization
     * keeps it to a single object.
     */
    private static class InstanceHolder {
        private static final PayHandler INSTANCE = new PayHandler();
    }
}
