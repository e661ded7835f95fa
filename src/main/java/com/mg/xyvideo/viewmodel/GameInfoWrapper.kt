/*
 * Pairs a game with a player count that starts at zero.
 */
package com.mg.xyvideo.viewmodel

import com.cmcm.cmgame.gamedata.bean.GameInfo

/** A game entrance of the mine page: the game and how many play it. */
class GameInfoWrapper(val info: GameInfo) {
    var playNumber: Int = 0
}
