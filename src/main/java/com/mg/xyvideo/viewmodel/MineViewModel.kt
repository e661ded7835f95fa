/*
 * Builds a short list of games for an entrance list and exposes it as LiveData; it can also open
 * the game center. loadGameEntranceList prefers play-top games, pads them from the top list, wraps
 * each game, fills in player counts, then posts the result to one lazily created LiveData that
 * getGameEntranceList returns. openGameCenter starts the game center from a view's Activity.
 */
package com.mg.xyvideo.viewmodel

import android.app.Activity
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cmcm.cmgame.CmGameSdk
import com.cmcm.cmgame.gamedata.bean.GameInfo
import com.erongdu.wireless.tools.log.Logger
import com.mg.extenstions.launch
import com.mg.xyvideo.module.game.CmGameManager
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope

class MineViewModel : ViewModel() {

    companion object {
        private const val GAME_ENTRANCE_LIMIT = 4

        private val TAG = MineViewModel::class.java.simpleName
    }

    /**
     * Created on first access, so the loader and every observer share this one instance.
     */
    private val gameEntranceInfoListLazy: Lazy<MutableLiveData<List<GameInfoWrapper>>> = lazy { MutableLiveData<List<GameInfoWrapper>>() }

    fun getGameEntranceList(): LiveData<List<GameInfoWrapper>> = getMutableGameEntranceInfo()

    fun loadGameEntranceList() {
        viewModelScope.launch {
            //优先取 playTopList 中的游戏
            val entranceGames = mutableListOf<GameInfo>()
            // When this list has four or more games, all of them are kept and none come from the
            // top list.
            val playTopList = CmGameManager.getPlayTopList()
            //填满游戏列表位置
            if (playTopList.size < GAME_ENTRANCE_LIMIT) {
                val topList = CmGameManager.getTopList()
                // Pads from topList up to the limit, e.g. 1 play-top game plus the first 3 of
                // topList gives 4 (fewer when topList is short).
                entranceGames.addAll(playTopList + topList.take(GAME_ENTRANCE_LIMIT - playTopList.size))
            } else {
                entranceGames.addAll(playTopList)
            }
            val wrapperList: MutableList<GameInfoWrapper> = mutableListOf()
            entranceGames.forEach { info ->
                wrapperList.add(GameInfoWrapper(info))
            }
            //逐次查询每个游戏的玩家人数
            supervisorScope {
                for (index in 0 until entranceGames.size) {
                    // Each lookup is awaited before the next one starts, so queries run one at a
                    // time; supervisorScope lets a failed lookup surface only at await, where it
                    // is caught and that wrapper keeps its default play number.
                    val playNumber = async {
                        CmGameManager.getPlayNumber(entranceGames[index].gameId)
                    }
                    try {
                        wrapperList[index].playNumber = playNumber.await()
                    } catch (e: Exception) {
                    }
                }
                // Posted once, after every lookup has finished or failed.
                getMutableGameEntranceInfo().postValue(wrapperList)
            }
        }
    }

    fun openGameCenter(view: View) {
        // With a context that is not an Activity, nothing opens and only a debug line is logged.
        if (view.context is Activity) {
            CmGameSdk.startGameCenter(view.context as Activity)
        } else {
            Logger.d(TAG, "view.context 不是Activity")
        }
    }

    private fun getMutableGameEntranceInfo() = gameEntranceInfoListLazy.value
}
