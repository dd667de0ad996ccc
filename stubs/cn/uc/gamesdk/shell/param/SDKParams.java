/*
 * Stand-in for the SDK's pay params (the rest of the SDK, not here): a Serializable map of the
 * params that the game hands to pay.
 */
package cn.uc.gamesdk.shell.param;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SDKParams extends HashMap<String, Object> {

    public Iterator<Map.Entry<String, Object>> iterator() {
        return entrySet().iterator();
    }
}
