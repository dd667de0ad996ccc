/*
 * Static reporters for init and pay analytics events. Each builds an item for its event name in
 * the general category and commits it; the two result reporters also add the RESULT_ value as a
 * string under code.
 */
package cn.uc.gamesdk.pay.stat;

import cn.uc.gamesdk.lib.log.TechStatusConst;
import cn.uc.gamesdk.log.api.AcLogHelper;

public class PayAnalytics {
	// 开始初始化
	public static final String EVENT_INIT_START = "pay_init";

	// 初始化返回结果
	public static final String EVENT_INIT_RESULT = "pay_init_re";

	// 开始支付
	public static final String EVENT_PAY = "pay";

	// 支付返回
	public static final String EVENT_PAY_RESULT = "pay_re";

	// 支付返回码 （String）
	public static final String KEY_CODE = "code";

    // 返回成功 (int)
    public static final int RESULT_SUCCESS = 0;

    // 挂起(int)
    public static final int RESULT_PENDING = 1;

	// 返回失败 (int)
	public static final int RESULT_FAILED = 2;

	// 返回支付activity为空
    public static final int RESULT_NO_ACTIVITY = 3;

	/**
	 * 上报开始支付
	 */
	public static void reportPayStart() {
		// Called before doPay looks for an activity, so every pay that reaches doPay logs a start.
		AcLogHelper.newAnalStatLogItem(EVENT_PAY)
				.addCt(TechStatusConst.CATEGORY_GENERAL).commit();
	}

	/**
	 * 上报支付返回结果
	 */
	public static void reportPayResult(int result) {
		// For example, reportPayResult(RESULT_NO_ACTIVITY) commits event "pay_re" with code "3".
		AcLogHelper.newAnalStatLogItem(EVENT_PAY_RESULT)
				.addCt(TechStatusConst.CATEGORY_GENERAL)
				.add(KEY_CODE, String.valueOf(result))
				.commit();
	}

	/**
	 * 上报开始初始化
	 */
	public static void reportInitStart() {
		AcLogHelper.newAnalStatLogItem(EVENT_INIT_START)
				.addCt(TechStatusConst.CATEGORY_GENERAL).commit();

	}

	/**
	 * 上报初始化返回结果
	 */
	public static void reportInitResult(int result) {
		// PayHandler reports init outcomes here with the success, failed or no-activity value.
		AcLogHelper.newAnalStatLogItem(EVENT_INIT_RESULT)
				.addCt(TechStatusConst.CATEGORY_GENERAL)
				.add(KEY_CODE, String.valueOf(result))
				.commit();
	}

}
