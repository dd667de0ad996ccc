/*
 * JSON body of the order detail query; PayHandler fills uuid from the message and token from the
 * persisted sid.
 */
package cn.uc.gamesdk.pay.impl;

import cn.uc.gamesdk.lib.gson.annotations.Expose;
import cn.uc.gamesdk.lib.gson.annotations.SerializedName;

public class QrCodePayReqParam {
  @SerializedName("token")
  @Expose
  protected String token;

  @SerializedName("uuid")
  @Expose
  protected String uuid;

}
