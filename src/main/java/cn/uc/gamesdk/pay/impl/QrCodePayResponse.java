/*
 * Gson mapping for the order detail reply: an orderInfo object with order, product and amount
 * fields, and a roleInfo object describing a game role. JSON keys come from @SerializedName, so
 * the Java field names can change while the keys stay the same. @Expose matters only to a Gson
 * built to exclude fields without it.
 */
package cn.uc.gamesdk.pay.impl;

import cn.uc.gamesdk.lib.gson.annotations.Expose;
import cn.uc.gamesdk.lib.gson.annotations.SerializedName;

public class QrCodePayResponse {

  /**
   * Starts as an empty OrderInfo rather than null.
   */
  @SerializedName("orderInfo")
  @Expose
  private OrderInfo mOrderInfo = new OrderInfo();

  /**
   * Like mOrderInfo, starts as an empty instance rather than null.
   */
  @SerializedName("roleInfo")
  @Expose
  private RoleInfo mRoleInfo = new RoleInfo();

  private static class OrderInfo {
    @SerializedName("cpOrderId")
    @Expose
    public String cpOrderId = "";
    @SerializedName("payCallbackURL")
    @Expose
    public String payCallbackURL;
    @SerializedName("cpOrderParam")
    @Expose
    public String cpOrderParam;
    @SerializedName("payProductID")
    @Expose
    public String payProductID;
    @SerializedName("payProductName")
    @Expose
    public String payProductName;
    @SerializedName("payProductDescribe")
    @Expose
    public String payProductDescribe;
    /**
     * A primitive int, so it holds 0 until a value is read.
     */
    @SerializedName("amount")
    @Expose
    public int amount;
  }

  /**
   * Every role field is a String, including the level, time, id and value fields, so they are held
   * as text.
   */
  private static class RoleInfo {
    @SerializedName("roleId")
    @Expose
    public String roleId;
    @SerializedName("roleName")
    @Expose
    public String roleName;
    @SerializedName("roleLevel")
    @Expose
    public String roleLevel;
    @SerializedName("roleVipLevel")
    @Expose
    public String roleVipLevel;
    @SerializedName("roleCreateTime")
    @Expose
    public String roleCreateTime;
    @SerializedName("roleProfessionId")
    @Expose
    public String roleProfessionId;
    @SerializedName("roleProfessionName")
    @Expose
    public String roleProfessionName;
    @SerializedName("roleGender")
    @Expose
    public String roleGender;
    @SerializedName("roleUnionId")
    @Expose
    public String roleUnionId;
    @SerializedName("unionName")
    @Expose
    public String unionName;
    @SerializedName("roleUnionTitleId")
    @Expose
    public String roleUnionTitleId;
    @SerializedName("roleUnionTitleName")
    @Expose
    public String roleUnionTitleName;
    @SerializedName("rolePowerValue")
    @Expose
    public String rolePowerValue;
    @SerializedName("gameMoney")
    @Expose
    public String gameMoney;
    @SerializedName("roleFriendList")
    @Expose
    public String roleFriendList;
    @SerializedName("zoneId")
    @Expose
    public String zoneId;
    @SerializedName("zoneName")
    @Expose
    public String zoneName;
  }
}
