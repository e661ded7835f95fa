// Stand-in for the game SDK's com.cmcm.cmgame.CmGameSdk: a small in-memory game catalogue, the games
// last played (newest first), player counts, and a game center shown as a list dialog.
package com.cmcm.cmgame;

import android.app.Activity;
import android.app.AlertDialog;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CmGameSdk {
    private static final List<GameInfo> games = new ArrayList<>();
    private static final List<GameInfo> played = new ArrayList<>();
    private static final Map<String, Integer> players = new HashMap<>();

    static {
        // Six fixed games are seeded with 6000 down to 1000 players; the SDK loads its list from
        // its game data instead.
        for (int i = 1; i <= 6; i++) {
            GameInfo info = new GameInfo("game" + i, "游戏" + i);
            games.add(info);
            players.put(info.getGameId(), 1000 * (7 - i));
        }
    }

    private CmGameSdk() {
    }

    /** The catalogue, most popular first. */
    public static List<GameInfo> getGameInfoList() {
        return new ArrayList<>(games);
    }

    /** The games this user played, the last one first. */
    public static List<GameInfo> getLastPlayGameInfoList() {
        return new ArrayList<>(played);
    }

    public static int getGamePlayNumbers(String gameId) {
        Integer n = players.get(gameId);
        return n == null ? 0 : n;
    }

    /** Plays a game: it comes first among the played games and counts one more player. */
    public static void startH5Game(String gameId) {
        // Nothing is opened here; the SDK starts the H5 game page, while this only records the
        // play.
        for (GameInfo info : games) {
            if (info.getGameId().equals(gameId)) {
                if (!played.contains(info)) players.put(gameId, getGamePlayNumbers(gameId) + 1);
                played.remove(info);
                played.add(0, info);
            }
        }
    }

    /** Opens the game center: the catalogue as a list, a tap plays the game. */
    public static void startGameCenter(Activity activity) {
        final List<GameInfo> list = getGameInfoList();
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) names[i] = list.get(i).getName();
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> startH5Game(list.get(which).getGameId()))
                .show();
    }
}
