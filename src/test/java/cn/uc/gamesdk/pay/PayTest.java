/*
 * Exercises pay from a state where the pay SDK is already set up. setUp logs in, resumes the game
 * activity and requires pay_init to answer code 1. stats(bizId) picks the StatInfo log lines of
 * one biz id. The cases count start lines (90122101, the id that PayStats.onPayInvoked logs under)
 * and read result lines (90122501) for dup_count, code and biz_result. SDKCore.throwForTest and
 * answerPaidForTest hold static state, so each case resets the one it sets in a finally block.
 */
package cn.uc.gamesdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import cn.uc.gamesdk.pay.stat.PayStats;
import cn.uc.gamesdk.shell.param.SDKParams;
import cn.uc.paysdk.SDKCore;

/**
 * Pay, with its answers and PayStats' start and result stats. Each case sets the pay SDK
 * up with its own pay_init first.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private PayModuleExample.Framework mFramework;

    @Before
    public void setUp() throws Exception {
        PayModuleExample.storeLogin("sid-pay");
        PayModuleExample.startGame();
        mFramework = new PayModuleExample.Framework();
        // Asserting here makes a failed init fail setUp, instead of surfacing later as a wrong pay
        // answer.
        assertEquals(1, mFramework.ask("pay_init", new Bundle()).getInt("code"));
    }

    private Bundle pay() throws Exception {
        return mFramework.ask("pay", PayModuleExample.payBundle(PayModuleExample.orderParams()));
    }

    private static List<String> stats(long bizId) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StatInfo")) {
            // StatInfo logs its field map's toString, which begins "{biz_id=<id>" when setBizId is
            // the first field set, so this prefix selects one stat.
            if (item.msg.startsWith("{biz_id=" + bizId)) {
                lines.add(item.msg);
            }
        }
        return lines;
    }

    @Test
    public void payAnswersTheBillingServicesUnpaidResultWithItsStats() throws Exception {
        Bundle answer = pay();

        assertEquals(0, answer.getInt("code"));
        assertEquals("未支付：计费服务替身不收款", answer.getString("data"));
        // One pay logs one start stat and one result stat. The result records no duplicate, the
        // unpaid code and a false biz_result.
        assertEquals(1, stats(90122101L).size());
        String result = stats(90122501L).get(0);
        assertTrue(result, result.contains("dup_count=0") && result.contains("code=" + SDKCore.CODE_UNPAID)
                && result.contains("biz_result=false"));
    }

    @Test
    public void notLoggedInIsAnsweredBeforeTheInitState() throws Exception {
        PayModuleExample.startGame().pause();
        // pay_init fails here, so the SDK is left not set up. Then the sid is removed.
        assertEquals(0, mFramework.ask("pay_init", new Bundle()).getInt("code"));
        PayModuleExample.storeLogin(null);

        Bundle answer = pay();

        assertEquals(0, answer.getInt("code"));
        // The login answer, not "支付未初始化", comes back, which shows that pay checks login before the
        // init state.
        assertEquals("登录后才能进行支付", answer.getString("data"));
    }

    @Test
    public void paidAnswerReachesTheListenerAndIsReportedAsSuccess() throws Exception {
        SDKCore.answerPaidForTest(true);
        Bundle answer;
        try {
            answer = pay();
        } finally {
            // answerPaidForTest is static, so it is turned off even if ask throws.
            SDKCore.answerPaidForTest(false);
        }

        assertEquals(1, answer.getInt("code"));
        // On success "data" is JSON text that holds the order, including the cp_order_id that
        // orderParams put in.
        assertTrue(answer.getString("data"), answer.getString("data").contains("\"cp_order_id\":\"cp-20261212-001\""));
        assertTrue(stats(90122501L).get(0).contains("biz_result=true"));
    }

    @Test
    public void payThatThrowsIsAnsweredAndPaymentCanBeSetUpAgain() throws Exception {
        SDKCore.throwForTest(new IllegalStateException("pay SDK failed"));
        Bundle answer;
        try {
            answer = pay();
        } finally {
            SDKCore.throwForTest(null);
        }

        assertEquals("支付时发生异常", answer.getString("data"));
        // After the thrown pay, pay_init still succeeds, so the failure does not leave payment
        // stuck.
        assertEquals(1, mFramework.ask("pay_init", new Bundle()).getInt("code"));
    }

    @Test
    public void payWhileOneIsOpenIsCountedAsDuplicate() throws Exception {
        // Calling onPayInvoked directly opens a pay without closing it, and it logs one start
        // stat.
        PayStats.onPayInvoked();
        assertEquals(1, stats(90122101L).size());

        pay();

        // The pay sent while that one is open logs no second start stat, and its result carries
        // dup_count=1.
        assertEquals(1, stats(90122101L).size());
        assertTrue(stats(90122501L).get(0).contains("dup_count=1"));
    }

    @Test
    public void missingParamsAreAnsweredAndTheNextPayIsTimedAfresh() throws Exception {
        // An empty Bundle has no "sdkParams"; the next call shows that an empty SDKParams is
        // rejected the same way.
        Bundle answer = mFramework.ask("pay", new Bundle());
        assertEquals(0, answer.getInt("code"));
        assertEquals("支付参数不能为空", answer.getString("data"));
        answer = mFramework.ask("pay", PayModuleExample.payBundle(new SDKParams()));
        assertEquals("支付参数不能为空", answer.getString("data"));

        pay();

        List<String> results = stats(90122501L);
        // Both rejected calls logged a start and a result, so the total is 3 of each. The third
        // pay's result has dup_count=0, which shows that each rejected call closed the pay it
        // opened.
        assertEquals(3, stats(90122101L).size());
        assertEquals(3, results.size());
        assertTrue(results.get(2).contains("dup_count=0") && results.get(2).contains("code=" + SDKCore.CODE_UNPAID));
    }
}
