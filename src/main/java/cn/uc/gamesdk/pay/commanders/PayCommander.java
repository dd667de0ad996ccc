/*
 * Maps framework messages to PayHandler and turns its callbacks into result Bundles for the
 * sender. pay_init and pay forward to initPaySDK and pay. pay also brackets each attempt with
 * PayStats and, once an outcome arrives, asks AcLogHelper to persist its logs.
 * scan_pay_get_order_detail forwards the raw Bundle and listener through AsyncHandler, and
 * pay_loader does nothing.
 */
package cn.uc.gamesdk.pay.commanders;

import android.os.Bundle;

import cn.ninegame.genericframework.basic.GMessage;
import cn.ninegame.genericframework.basic.GundamCommander;
import cn.ninegame.genericframework.basic.RegisterMessage;
import cn.uc.gamesdk.log.api.AcLogHelper;
import cn.uc.gamesdk.pay.constant.BundleKeys;
import cn.uc.gamesdk.pay.stat.PayStats;
import cn.uc.gamesdk.pay.impl.PayHandler;
import cn.uc.gamesdk.shell.param.SDKParams;
import cn.uc.gamesdk.utils.Looper.AsyncHandler;

public class PayCommander extends GundamCommander {

    /**
     * 加载
     */
    @RegisterMessage(name = "pay_loader")
    public void funcLoader(final GMessage message) {
    }

    /**
     * 支付SDK初始化
     */
    @RegisterMessage(name = "pay_init")
    public void funcPayInit(final GMessage message) {
        // The init outcome goes only to the listener; unlike pay, no stats are sent here.
        PayHandler.instance().initPaySDK(message.bundleData, new PayHandler.Callback() {
            @Override
            public void onSuccess(String data) {
                // A message without a resultListener still runs init, but its outcome is dropped.
                if (message.resultListener != null) {
                    message.resultListener.onResult(createResultBundle(1,data));
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (message.resultListener != null) {
                    message.resultListener.onResult(createResultBundle(0,errMsg));
                }
            }
        });
    }

    /**
     * 支付
     */
    @RegisterMessage(name = "pay")
    public void funcPay(final GMessage message) {
        // Called before the handler checks anything, so refusals such as a logged-out user also
        // close the timing through onFailed.
        PayStats.onPayInvoked();
        // A missing sdkParams entry gives null, which PayHandler answers with 7002002.
        SDKParams sdkParams = (SDKParams) message.bundleData.getSerializable("sdkParams");
        PayHandler.instance().pay(sdkParams, new PayHandler.Callback() {
            @Override
            public void onSuccess(String data) {
                if (message.resultListener != null) {
                    message.resultListener.onResult(createResultBundle(1,data));
                }
                // Closes the PayStats timing started by onPayInvoked, with code 0.
                PayStats.finishPay();
                AcLogHelper.triggerPersist();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (message.resultListener != null) {
                    message.resultListener.onResult(createResultBundle(0,errMsg));
                }
                // Reports the failure with the handler's code and message, which also clears
                // PayStats for the next pay.
                PayStats.reportResult(false, errCode, errMsg);
                AcLogHelper.triggerPersist();
            }
        });
    }

    /**
     * 获取扫码支付的订单详情
     */
    @RegisterMessage(name = "scan_pay_get_order_detail")
    public void scanPayGetOrderDetail(final GMessage message) {
        // The handler's HTTP request waits for its reply, so the work is posted through
        // AsyncHandler rather than run inside the message call; the handler answers the listener
        // itself.
        AsyncHandler.post(new Runnable() {
            @Override
            public void run() {
                PayHandler.instance().scanPayGetOrderDetail(message.bundleData, message.resultListener);
            }
        });
    }

    /**
     * code is 1 for success and 0 for failure; the errCode from onFailed is not passed on, only
     * the message under KEY_DATA.
     */
    private Bundle createResultBundle(int code,String msg){
        Bundle bundle=new Bundle();
        bundle.putInt("code",code);
        bundle.putString(BundleKeys.KEY_DATA,msg);
        return bundle;
    }
}
