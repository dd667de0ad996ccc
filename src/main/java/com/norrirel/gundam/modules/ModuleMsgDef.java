/*
 * Defines message-name string constants in nested classes grouped by module: pay, core, account,
 * init, update and test. Each constant's value is the same text as its field name. Other code
 * joins these names into routing entries; PayBridgeConfig, for example, appends "_posting@" and a
 * handler method name to them. The class holds no state and has no methods.
 */
package com.norrirel.gundam.modules;

/**
 * Every field is a static final String set from a literal, so each is a compile-time constant that
 * Java inlines into the classes that use it. A changed value only takes effect in classes that are
 * recompiled.
 */
final public class ModuleMsgDef {
    /**
     * PayBridgeConfig maps these names to handler methods; pay_loader there becomes
     * "pay_loader_posting@funcLoader".
     */
    static public final class pay {
        static public final String pay_loader = "pay_loader";
        static public final String pay_init = "pay_init";
        static public final String pay = "pay";
    }

    /**
     * scan_pay_get_order_detail sits in this group but is listed among the pay commander's
     * messages in PayBridgeConfig, so a name's group does not decide which module handles it.
     */
    static public final class core {
        static public final String core_loader = "core_loader";
        static public final String core_init = "core_init";
        static public final String read_local_sys_cfg = "read_local_sys_cfg";
        static public final String local_sys_cfg_preload = "local_sys_cfg_preload";
        static public final String sync_sys_cfg = "sync_sys_cfg";
        static public final String core_unplug = "core_unplug";
        static public final String open_sdk_view = "open_sdk_view";
        static public final String open_sdk_hash_view = "open_sdk_hash_view";
        static public final String exec_native_service = "exec_native_service";
        static public final String exec_bridge_service = "exec_bridge_service";
        static public final String enter_user_center = "enter_user_center";
        static public final String exit_sdk = "exit_sdk";
        static public final String start_real_name_authenticate = "start_real_name_authenticate";
        static public final String scan_auth_submit_data = "scan_auth_submit_data";
        static public final String scan_pay_get_order_detail = "scan_pay_get_order_detail";
        static public final String check_dynamic_scan_after_login = "check_dynamic_scan_after_login";
        static public final String submit_extend_data = "submit_extend_data";
    }

    static public final class account {
        static public final String account_loader = "account_loader";
        static public final String account_init = "account_init";
        static public final String account_preload = "account_preload";
        static public final String account_login = "account_login";
        static public final String account_logout = "account_logout";
        static public final String account_set_logout_callback = "account_set_logout_callback";
        static public final String account_get_current_sid = "account_get_current_sid";
        static public final String account_update_sid = "account_update_sid";
        static public final String account_h5_callback = "account_h5_callback";
        static public final String account_unplug = "account_unplug";
    }

    static public final class init {
        static public final String init_loader = "init_loader";
        static public final String sdk_init = "sdk_init";
        static public final String sdk_unplug = "sdk_unplug";
    }

    static public final class update {
        static public final String update_loader = "update_loader";
        static public final String update_init = "update_init";
        static public final String update_preload = "update_preload";
        static public final String plugin_update = "plugin_update";
        static public final String update_unplug = "update_unplug";
    }

    /**
     * Unlike pay, account, init and update, this group has no loader constant.
     */
    static public final class test {
        static public final String test_init = "test_init";
        static public final String test_show_test_case = "test_show_test_case";
        static public final String test_unplug = "test_unplug";
    }
}
