/*
 * Bundle keys for the QR-code order request and its reply, plus PayCommander's data key.
 */
package cn.uc.gamesdk.pay.constant;

public class BundleKeys {
  public static final String KEY_UUID = "uuid";
  public static final String KEY_RESULT = "result";
  public static final String KEY_DATA = "data";
  public static final String KEY_ERR_CODE = "errCode";
  public static final String KEY_ERR_MSG = "errMsg";
}
