/*
 * Stand-in for the SDK's client info (the rest of the SDK, not here): a device id made once per
 * process.
 */
package cn.uc.gamesdk.lib.network.protocol;

import java.util.UUID;

public class ClientExtraInfo {
    private static final String UTDID = UUID.randomUUID().toString().replace("-", "");

    public static String getUTDID() {
        return UTDID;
    }
}
