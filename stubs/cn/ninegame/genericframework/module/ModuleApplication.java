/*
 * Stand-in for the module framework (the host program, not here): a module's application, started
 * and stopped by the host.
 */
package cn.ninegame.genericframework.module;

public class ModuleApplication {

    public void onCreate() {
    }

    public void onDestroy() {
    }
}
