package cn.uc.gamesdk.pay;

public final class BuildConfig {

    /** Package Name */
    public static final String PACKAGE_NAME = "cn.uc.gamesdk.pay";

    /** Build Type */
    public static final String BUILD_TYPE = "release"; // "debug" / "release"

    /** Build Flavor */
    public static final String FLAVOR = "";

    /** Version Code */
    public static final int VERSION_CODE = 557185;

    /** Version Name */
    public static final String VERSION_NAME = "1.4.1"; // major.minor.revision

    /** Is Debug? */
    public static final boolean DEBUG = false; // true / false

    /** Biz ID */
    public static final String BIZ_ID = "DAO";

    /** Enabled */
    public static final boolean ENABLED = Boolean.parseBoolean("true");

}
