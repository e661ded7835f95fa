/*
 * Read-only facade over CmGameSdk: each method forwards one call and returns its result unchanged,
 * and the object holds no state.
 */
package com.mg.xyvideo.module.game

import com.cmcm.cmgame.CmGameSdk
import com.cmcm.cmgame.gamedata.bean.GameInfo

/** The game SDK's lists and player counts, for the mine page's game entrances. */
object CmGameManager {

    /** The games this user played, the last one first. */
    fun getPlayTopList(): List<GameInfo> = CmGameSdk.getLastPlayGameInfoList()

    /** The game center's games, most popular first. */
    fun getTopList(): List<GameInfo> = CmGameSdk.getGameInfoList()

    /**
     * Passes gameId straight to the SDK.
     */
    fun getPlayNumber(gameId: String): Int = CmGameSdk.getGamePlayNumbers(gameId)
}
