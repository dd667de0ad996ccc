package cn.uc.gamesdk.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.norrirel.gundam.modules.PayBridgeConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import cn.ninegame.genericframework.basic.GMessage;
import cn.ninegame.genericframework.basic.IResultListener;
import cn.ninegame.genericframework.module.ModuleApplication;
import cn.uc.gamesdk.lib.network.ok.SDKHttpRequest;
import cn.uc.gamesdk.lib.persist.PersistedObjs;
import cn.uc.gamesdk.shell.param.SDKParams;
import cn.uc.gamesdk.utils.activity.ActivityDetector;
import sdkserver.SdkServer;

/**
 * The start: plays the host's part, the game's and the module framework's, sends the pay module
 * its messages and prints each with its input, its answer and the module's log lines.
 * Run it with: mvn -B -q test -Dtest=PayModuleExample
 */
@RunWith(RobolectricTestRunner.class)
public class PayModuleExample {
    /**
     * orders.json must hold this uuid. OrderDetailTest expects its order to be "cp-20261212-001".
     */
    static final String KNOWN_UUID = "3f2a9c1e-order-1";

    /**
     * The module framework's part: creates and starts the module that PayBridgeConfig names, and
     * routes each message to the handler that its "<message>_posting@<method>" entry names, on the
     * sender's thread.
     */
    static class Framework {
        final PayBridgeConfig mConfig = new PayBridgeConfig();
        final Object mCommander;

        Framework() throws Exception {
            // onCreate runs before the commander exists, so the commander's constructor already
            // sees a started module.
            ModuleApplication application = (ModuleApplication) Class.forName(mConfig.application).newInstance();
            application.onCreate();
            mCommander = Class.forName(mConfig.PayCommander_controller).newInstance();
        }

        void send(String message, Bundle data, IResultListener listener) throws Exception {
            for (String entry : mConfig.PayCommander_messages) {
                // An entry without "_posting@" splits into one element. If that whole entry equals
                // the message, route[1] throws ArrayIndexOutOfBoundsException.
                String[] route = entry.split("_posting@");
                if (route[0].equals(message)) {
                    GMessage gMessage = new GMessage();
                    gMessage.bundleData = data;
                    gMessage.resultListener = listener;
                    // The handler runs on the caller's thread. An exception it throws arrives
                    // wrapped in InvocationTargetException.
                    mCommander.getClass().getMethod(route[1], GMessage.class).invoke(mCommander, gMessage);
                    // The first matching entry wins, so a later entry for the same message is
                    // never used.
                    return;
                }
            }
            // An unknown message fails the test instead of being silently dropped.
            throw new IllegalArgumentException("no handler for " + message);
        }

        /**
         * Sends a message and waits, at most 10 seconds, for its answer, which may come from
         * another thread.
         */
        Bundle ask(String message, Bundle data) throws Exception {
            BlockingQueue<Bundle> answers = new LinkedBlockingQueue<>();
            // The queue is thread-safe, so the handler may answer from any thread. Only the first
            // answer is taken; any later one is ignored.
            send(message, data, answers::add);
            Bundle answer = answers.poll(10, TimeUnit.SECONDS);
            // poll gives null after the 10 seconds run out. The AssertionError names the message
            // instead of letting a later NullPointerException hide it.
            if (answer == null) {
                throw new AssertionError("no answer to " + message);
            }
            return answer;
        }
    }

    /**
     * The game's part: stores the login "sid" (none when null) and the game's ids where the SDK
     * reads them.
     */
    static void storeLogin(String sid) {
        // A null sid is passed to putString, which SharedPreferences treats as removing the key.
        // commit() writes synchronously, so the SDK's next read sees the change. GameData parses
        // game_id as an int, so it must be a number string.
        RuntimeEnvironment.getApplication().getSharedPreferences(PersistedObjs.FILE_NAME, Context.MODE_PRIVATE)
                .edit().putString("sid", sid).putString("game_id", "557").putString("channel_id", "2").commit();
    }

    /**
     * The game's part: its activity, resumed, with the SDK's ActivityDetector registered on the
     * Application.
     */
    static ActivityController<Activity> startGame() {
        // Registered before the activity is built, so the detector sees its create and resume.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityDetector.instance());
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(Activity.class).setup();
    }

    static Bundle payBundle(SDKParams params) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("sdkParams", params);
        return bundle;
    }

    static SDKParams orderParams() {
        SDKParams params = new SDKParams();
        params.put("cp_order_id", "cp-20261212-001");
        params.put("amount", "6.00");
        params.put("account_id", "10086");
        return params;
    }

    static Bundle uuidBundle(String uuid) {
        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuid);
        return bundle;
    }

    @Test
    public void run() throws Exception {
        // Sends the module's log lines to stdout, so they print between the messages and answers.
        ShadowLog.stream = System.out;
        SdkServer server = new SdkServer(getClass().getResourceAsStream("/orders.json"));
        System.setProperty(SDKHttpRequest.SERVER_PROPERTY, server.baseUrl());
        try {
            storeLogin("sid-example");
            startGame();
            Framework framework = new Framework();

            System.out.println(">> pay_loader " + new Bundle());
            framework.send("pay_loader", new Bundle(), null);
            System.out.println("<< (no answer) MVE=" + BundleApp.MVE);

            Bundle game = new Bundle();
            game.putInt("app_level", 7);
            // Sent before pay_init, to show the answer given while payment is not set up.
            show(framework, "pay", payBundle(orderParams()));
            show(framework, "pay_init", game);
            show(framework, "pay", payBundle(orderParams()));
            show(framework, "scan_pay_get_order_detail", uuidBundle(KNOWN_UUID));
            show(framework, "scan_pay_get_order_detail", uuidBundle("no-such-order"));
        } finally {
            // Runs even when a message gets no answer, so the server is stopped and the property
            // is cleared.
            server.stop();
            System.clearProperty(SDKHttpRequest.SERVER_PROPERTY);
        }
    }

    private static void show(Framework framework, String message, Bundle data) throws Exception {
        System.out.println(">> " + message + " " + data);
        System.out.println("<< " + framework.ask(message, data));
    }
}
