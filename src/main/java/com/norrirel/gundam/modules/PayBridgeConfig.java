/*
 * Describes the pay module's bridge wiring as an application class name, a controller class name
 * and the messages that controller answers. Each message is written as a message name, then
 * "_posting@", then a handler method name.
 */
package com.norrirel.gundam.modules;

public final class PayBridgeConfig {
    public final String application = "cn.uc.gamesdk.pay.BundleApp";
    public final String PayCommander_controller = "cn.uc.gamesdk.pay.commanders.PayCommander";
    /**
     * For example, pay_init yields "pay_init_posting@funcPayInit".
     */
    public final String[] PayCommander_messages = new String[]{
            ModuleMsgDef.pay.pay_loader + "_posting@" + "funcLoader"
            , ModuleMsgDef.pay.pay_init + "_posting@" + "funcPayInit"
            , ModuleMsgDef.pay.pay + "_posting@" + "funcPay"
            , ModuleMsgDef.core.scan_pay_get_order_detail + "_posting@" + "scanPayGetOrderDetail"
    };

    public PayBridgeConfig() {
    }
}
