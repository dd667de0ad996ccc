/*
 * Times one pay attempt from invocation to result and sends two stats: a start event, then a
 * result event with duration, duplicate count, result code and network type. startTime also works
 * as the in-progress flag, and reportResult clears it through reset.
 */
package cn.uc.gamesdk.pay.stat;

import cn.uc.gamesdk.lib.log.StatInfo;
import cn.uc.gamesdk.utils.net.NetWorkUtil;

public class PayStats {

    private static final String TAG = "stat#pay";
    private static long startTime;
    /**
     * Counts pay calls made while one is in progress; those calls send no start stat.
     */
    private static int duplicateCount;

    public static void onPayInvoked(){
        if(startTime > 0){
            PayLog.logEvent(TAG, "invokePay", "is duplicate and return!");
            duplicateCount++;
            return;
        }

        reset();
        startTime = System.currentTimeMillis();

        PayLog.logMessage(TAG, "invokePay", "add stat "+ "PAY_START");
        StatInfo.obtain().setBizId(90122101L).send();
    }

    public static void finishPay(){
        reportResult(true, 0, null);
    }

    public static void reportResult(boolean result, int resultCode, String resultMsg){

        // Without an earlier onPayInvoked there is nothing to time, so no stat is sent.
        if(startTime == 0){
            return;
        }

        // For example, an invoke at 1000 ms, a second invoke, then a result at 3500 ms gives
        // cost_time "2500" and dup_count "1".
        long costTime = System.currentTimeMillis() - startTime;
        int bizId = 90122501;
        String netType = NetWorkUtil.getActiveNetworkName();
        StatInfo info = StatInfo.obtain().setBizId(bizId)
                .put("dup_count", String.valueOf(duplicateCount))
                .put("cost_time", String.valueOf(costTime))
                .put("code", String.valueOf(resultCode))
                .put("netType", netType);

        if(result){
            PayLog.logMessage(TAG, "payResult", "success , bizId:"+bizId+", costTime:"+costTime
                    +", dupCount:" +duplicateCount +", net:"+netType);
            info.setBizResult(true);
        }else{
            PayLog.logMessage(TAG, "payResult", "failed , bizId:"+bizId+", costTime:"+costTime
                    +", dupCount:"+duplicateCount +", code:"+ resultCode +" , msg:"+ resultMsg
                    +", net:"+netType);
            info.put("msg", resultMsg).setBizResult(false);
        }
        info.send();

        reset();
    }

    private static void reset(){
        startTime = 0;
        duplicateCount = 0;
    }

}
