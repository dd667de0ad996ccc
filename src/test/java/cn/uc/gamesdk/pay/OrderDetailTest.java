/*
 * Runs the scan_pay_get_order_detail message end to end against a local SdkServer that is loaded
 * from the orders.json resource. Each case stores a login and sends the message through
 * Framework.ask. A success answer carries result=true and the order as a JSON string under "data".
 * A failure answer carries result=false with errCode and errMsg. System properties are shared by
 * the whole JVM, so tearDown stops the server and clears the server URL property, which keeps one
 * case's URL from reaching the next.
 */
package cn.uc.gamesdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.uc.gamesdk.lib.network.ok.SDKHttpRequest;
import sdkserver.SdkServer;

/**
 * scan_pay_get_order_detail asks the SDK server (its stand-in, on loopback) for a QR code
 * order, off the sender's thread.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    private SdkServer mServer;
    private PayModuleExample.Framework mFramework;

    @Before
    public void setUp() throws Exception {
        mServer = new SdkServer(getClass().getResourceAsStream("/orders.json"));
        // SDKHttpRequest.post reads this property on every request, so setting it here sends every
        // request in the case to this server.
        System.setProperty(SDKHttpRequest.SERVER_PROPERTY, mServer.baseUrl());
        mFramework = new PayModuleExample.Framework();
    }

    @After
    public void tearDown() {
        mServer.stop();
        System.clearProperty(SDKHttpRequest.SERVER_PROPERTY);
    }

    @Test
    public void orderDetailAnswersTheOrderFromTheServer() throws Exception {
        // storeLogin writes the sid, plus game_id 557 and channel_id 2, into the preferences file
        // that the SDK reads.
        PayModuleExample.storeLogin("sid-scan");

        Bundle answer = mFramework.ask("scan_pay_get_order_detail", PayModuleExample.uuidBundle(PayModuleExample.KNOWN_UUID));

        assertTrue(answer.getBoolean("result"));
        // "data" holds JSON text, not a Bundle, so it is parsed here. The expected values are
        // those that orders.json holds for KNOWN_UUID.
        JsonObject order = JsonParser.parseString(answer.getString("data")).getAsJsonObject();
        assertEquals("cp-20261212-001", order.getAsJsonObject("orderInfo").get("cpOrderId").getAsString());
        assertEquals("勇者", order.getAsJsonObject("roleInfo").get("roleName").getAsString());
    }

    @Test
    public void noSidIsAnsweredWithoutARequest() throws Exception {
        PayModuleExample.storeLogin(null);
        // With the server property also cleared, any request would fail. The exact 1201 answer
        // therefore shows that the missing sid is caught before a request is made.
        System.clearProperty(SDKHttpRequest.SERVER_PROPERTY);

        Bundle answer = mFramework.ask("scan_pay_get_order_detail", PayModuleExample.uuidBundle(PayModuleExample.KNOWN_UUID));

        assertFalse(answer.getBoolean("result"));
        assertEquals(1201, answer.getInt("errCode"));
        assertEquals("token is null!", answer.getString("errMsg"));
    }

    @Test
    public void serverErrorReachesTheListener() throws Exception {
        PayModuleExample.storeLogin("sid-scan");

        // No order in orders.json matches this uuid. The server's error code and message reach the
        // listener unchanged.
        Bundle answer = mFramework.ask("scan_pay_get_order_detail", PayModuleExample.uuidBundle("no-such-order"));

        assertFalse(answer.getBoolean("result"));
        assertEquals(2004, answer.getInt("errCode"));
        assertEquals("order not found", answer.getString("errMsg"));
    }
}
