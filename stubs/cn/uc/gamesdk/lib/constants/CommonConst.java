/*
 * Stand-in for the SDK's shared constants (the rest of the SDK, not here).
 */
package cn.uc.gamesdk.lib.constants;

public class CommonConst {
    public static final String CLIENT_PARAM_KEY_VE = "ve";
}
