/*
 * Stand-in for the SDK's game data (the rest of the SDK, not here): the game and channel ids that
 * the game side stores as "game_id" and "channel_id".
 */
package cn.uc.gamesdk.lib.network.protocol;

import android.text.TextUtils;

import cn.uc.gamesdk.lib.persist.PersistedObjs;

public class GameData {
    private static final GameData INSTANCE = new GameData();

    public static GameData instance() {
        return INSTANCE;
    }

    public int gameID() {
        String gameId = PersistedObjs.getInstance().getString("game_id");
        return TextUtils.isEmpty(gameId) ? 0 : Integer.parseInt(gameId);
    }

    public String channelID() {
        return PersistedObjs.getInstance().getString("channel_id");
    }
}
