// Stand-in for the game SDK's com.cmcm.cmgame.gamedata.bean.GameInfo: one game of the game center.
package com.cmcm.cmgame.gamedata.bean;

public class GameInfo {
    private String gameId;
    private String name;

    public GameInfo(String gameId, String name) {
        this.gameId = gameId;
        this.name = name;
    }

    public String getGameId() {
        return gameId;
    }

    public String getName() {
        return name;
    }
}
