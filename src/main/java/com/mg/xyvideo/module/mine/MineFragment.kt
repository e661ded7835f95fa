/*
 * Builds the mine page and keeps it current while MainActivity hides and shows it. onViewCreated
 * wires each entry to its screen or to MineViewModel. It also observes the game entrance list and
 * rebuilds one equal-width TextView per game whenever the LiveData changes. onResume toggles the
 * login entry and asks the view model to reload the entrances, which flow back through that
 * observer. onHiddenChanged repeats this when the tab is shown again.
 */
package com.mg.xyvideo.module.mine

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.cmcm.cmgame.CmGameSdk
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ui.BaseFragment
import com.mg.xyvideo.module.login.LoginActivity
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.module.notification.SystemNotifyActivity
import com.mg.xyvideo.module.upload.UploadVideoActivity
import com.mg.xyvideo.viewmodel.MineViewModel

/**
 * The mine tab: login while logged out, the game entrances with the game center, watch history
 * system notifications and uploading a video.
 */
class MineFragment : BaseFragment() {

    private lateinit var viewModel: MineViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_mine, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to this fragment, so the view model lives as long as the fragment, which
        // MainActivity keeps across tab switches.
        viewModel = ViewModelProviders.of(this).get(MineViewModel::class.java)
        view.findViewById<View>(R.id.tv_login).setOnClickListener {
            LoginActivity.newInstance(requireActivity() as AppCompatActivity, false)
        }
        view.findViewById<View>(R.id.tv_game_center).setOnClickListener { viewModel.openGameCenter(it) }
        view.findViewById<View>(R.id.tv_watch_history).setOnClickListener {
            startActivity(Intent(context, WatchHistoryActivity::class.java))
        }
        view.findViewById<View>(R.id.tv_system_notify).setOnClickListener {
            startActivity(Intent(context, SystemNotifyActivity::class.java))
        }
        view.findViewById<View>(R.id.tv_upload_video).setOnClickListener {
            startActivity(Intent(context, UploadVideoActivity::class.java))
        }
        val games = view.findViewById<LinearLayout>(R.id.ll_games)
        // Bound to viewLifecycleOwner, so the observer goes away with the view and is not doubled
        // if the view is recreated.
        viewModel.getGameEntranceList().observe(viewLifecycleOwner, Observer { list ->
            games.removeAllViews()
            list.forEach { game ->
                games.addView(TextView(context).apply {
                    gravity = Gravity.CENTER
                    text = game.info.name + "\n" + getString(R.string.mine_game_players, game.playNumber)
                    setOnClickListener { CmGameSdk.startH5Game(game.info.gameId) }
                }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from LoginActivity hides the login entry at once.
        // view is null before onCreateView, and the line is then skipped.
        view?.findViewById<View>(R.id.tv_login)?.visibility = if (UserInfoStore.checkLogin()) View.GONE else View.VISIBLE
        // played games come first, so the entrances are read again when the page shows
        viewModel.loadGameEntranceList()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // MainActivity switches tabs with hide and show, which fire this callback but not
        // onResume, so showing the tab reruns the refresh here.
        if (!hidden) onResume()
    }
}
