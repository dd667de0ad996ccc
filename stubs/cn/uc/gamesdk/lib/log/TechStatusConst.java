/*
 * Stand-in for the SDK's log constants (the rest of the SDK, not here).
 */
package cn.uc.gamesdk.lib.log;

public class TechStatusConst {
    public static final String CATEGORY_GENERAL = "general";
}
