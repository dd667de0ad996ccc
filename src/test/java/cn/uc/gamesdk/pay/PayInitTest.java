/*
 * Exercises pay_init. Its answer carries an int "code", where 1 is success and 0 is failure, and a
 * text under "data". startGame registers ActivityDetector and resumes an activity, and pausing
 * that activity gives the failure path. SDKCore.throwForTest holds static state, so each case that
 * sets it resets it in a finally block. The last case reads the analytics file that AcLogHelper
 * appends to.
 */
package cn.uc.gamesdk.pay;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import cn.uc.gamesdk.log.api.AcLogHelper;
import cn.uc.paysdk.SDKCore;

/**
 * pay_init sets up the pay SDK on the game's activity. PayHandler is one instance for the
 * whole run, so each case starts with its own pay_init, which sets the state it needs.
 */
@RunWith(RobolectricTestRunner.class)
public class PayInitTest {
    private PayModuleExample.Framework mFramework;

    @Before
    public void setUp() throws Exception {
        // A stored sid means the pay sent in some cases gets past the login check to the init
        // state.
        PayModuleExample.storeLogin("sid-init");
        mFramework = new PayModuleExample.Framework();
    }

    @Test
    public void payInitSetsUpPaymentOnTheGamesActivity() throws Exception {
        PayModuleExample.startGame();

        Bundle answer = mFramework.ask("pay_init", new Bundle());

        assertEquals(1, answer.getInt("code"));
        assertEquals("支付初始化成功", answer.getString("data"));
    }

    @Test
    public void payInitWithNoActivityFailsAndLeavesPaymentNotSetUp() throws Exception {
        // The activity is resumed and then paused, so pay_init finds no current activity.
        PayModuleExample.startGame().pause();

        Bundle answer = mFramework.ask("pay_init", new Bundle());
        assertEquals(0, answer.getInt("code"));
        assertEquals("支付初始化失败", answer.getString("data"));

        // A fresh resumed activity rules out a missing activity as the cause. The "支付未初始化" answer
        // therefore comes from the failed init alone.
        PayModuleExample.startGame();
        answer = mFramework.ask("pay", PayModuleExample.payBundle(PayModuleExample.orderParams()));
        assertEquals(0, answer.getInt("code"));
        assertEquals("支付未初始化", answer.getString("data"));
    }

    @Test
    public void payInitThatThrowsIsAnsweredAndCanBeSentAgain() throws Exception {
        PayModuleExample.startGame();
        SDKCore.throwForTest(new IllegalStateException("pay SDK failed"));
        Bundle answer;
        try {
            answer = mFramework.ask("pay_init", new Bundle());
        } finally {
            // The reset sits in finally because ask can throw AssertionError on a timeout, and the
            // thrower would otherwise leak into later cases.
            SDKCore.throwForTest(null);
        }

        assertEquals(0, answer.getInt("code"));
        assertEquals("支付初始化失败", answer.getString("data"));
        // A plain second pay_init answers code 1, so the thrown failure leaves nothing that blocks
        // setting up again.
        assertEquals(1, mFramework.ask("pay_init", new Bundle()).getInt("code"));
    }

    @Test
    public void initStartAndResultAnalyticsArePersistedByTheNextPay() throws Exception {
        PayModuleExample.startGame();
        // Items committed by earlier work are flushed first and the file is then deleted, so only
        // this case's lines can appear in it.
        AcLogHelper.triggerPersist();
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), AcLogHelper.FILE_NAME);
        file.delete();

        mFramework.ask("pay_init", new Bundle());
        mFramework.ask("pay", PayModuleExample.payBundle(PayModuleExample.orderParams()));

        // All four lines are present after pay: the start and result items of pay_init, then those
        // of pay, in the order they were committed.
        assertEquals(Arrays.asList("ev=pay_init&ct=general", "ev=pay_init_re&ct=general&code=0",
                "ev=pay&ct=general", "ev=pay_re&ct=general&code=2"),
                Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
    }
}
