/*
 * Module entry point: onCreate stores the instance for static access and derives the module labels
 * from BuildConfig.
 */
package cn.uc.gamesdk.pay;

import cn.ninegame.genericframework.basic.RegisterModuleApp;
import cn.ninegame.genericframework.module.ModuleApplication;

@RegisterModuleApp
public class BundleApp extends ModuleApplication {
    private static BundleApp sInstance;
    /**
     * 当前模块的版本号，格式为：模块名_版本名
     */
    public static String MVE;
    private String mSimplePackageName;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this runs, so PayLog calls made before onCreate find no
        // instance.
        sInstance = this;
        String packageName = BuildConfig.PACKAGE_NAME;
        mSimplePackageName = packageName.substring(packageName.lastIndexOf('.') + 1, packageName
            .length());
        // The last package segment plus the version name, e.g. "pay_1.4.1".
        MVE = String.format("%s_%s",
                packageName.subSequence(packageName.lastIndexOf(".") + 1, packageName.length()), BuildConfig.VERSION_NAME);
    }

    public static BundleApp getInstance() {
        return sInstance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Uses the version code, not the version name, e.g. "pay_557185".
     */
    public String getPackageSimpleName() {
        return mSimplePackageName + '_' + BuildConfig.VERSION_CODE;
    }
}
