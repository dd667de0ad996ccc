/*
 * Service names for order requests; PayHandler posts QUERY_DETAIL_API for QR-code order details.
 */
package cn.uc.gamesdk.pay.api;

public interface OrderApi {

  /**
   * 查询二维码下单信息
   */
  String QUERY_DETAIL_API = "order.qrcode.queryDetail";
}
