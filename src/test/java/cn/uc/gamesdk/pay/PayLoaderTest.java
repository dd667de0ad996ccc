/*
 * Checks the wiring between PayBridgeConfig and the handler class. One case sends pay_loader and
 * expects BundleApp's static instance and MVE to be set. The other case reflects over every
 * "<message>_posting@<method>" entry and checks that the named method is annotated with the same
 * message.
 */
package cn.uc.gamesdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.norrirel.gundam.modules.PayBridgeConfig;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import cn.ninegame.genericframework.basic.GMessage;
import cn.ninegame.genericframework.basic.RegisterMessage;
import cn.uc.gamesdk.pay.stat.PayLog;

/**
 * The framework loads the module from PayBridgeConfig and sends it pay_loader.
 */
@RunWith(RobolectricTestRunner.class)
public class PayLoaderTest {

    @Test
    public void payLoaderLoadsAndStartsTheModule() throws Exception {
        // pay_loader sends no answer, so send is called with a null listener rather than ask,
        // which would wait 10 seconds and then throw.
        new PayModuleExample.Framework().send("pay_loader", new Bundle(), null);

        assertNotNull(BundleApp.getInstance());
        assertEquals("pay_1.4.1", BundleApp.MVE);
        PayLog.logState("loader", "state", "loaded");
        // The check reads ShadowLog, so the PayLog call above must reach android.util.Log under
        // this tag.
        assertFalse(ShadowLog.getLogsForTag("pay_557185").isEmpty());
    }

    @Test
    public void everyConfigEntryRoutesToTheHandlerRegisteredForItsMessage() throws Exception {
        PayBridgeConfig config = new PayBridgeConfig();
        Class<?> commander = Class.forName(config.PayCommander_controller);
        // Adding or removing a config entry fails this line until the count is changed.
        assertEquals(4, config.PayCommander_messages.length);
        for (String entry : config.PayCommander_messages) {
            // For example, an entry "a_posting@b" gives route {"a", "b"}.
            String[] route = entry.split("_posting@");
            // A missing method makes getMethod throw, and a missing annotation gives null and then
            // a NullPointerException. Either way the test fails.
            RegisterMessage registered = commander.getMethod(route[1], GMessage.class).getAnnotation(RegisterMessage.class);
            // The whole entry is passed as the assertion message, which names the route that
            // failed.
            assertEquals(entry, route[0], registered.name());
        }
    }
}
