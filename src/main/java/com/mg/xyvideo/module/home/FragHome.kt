/*
 * Fragment shell around FragHomeCtrl. onCreateView inflates the binding and builds a new
 * controller for that view, and the lifecycle callbacks forward to it until onDestroyView drops
 * it.
 */
package com.mg.xyvideo.module.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.mg.xyvideo.databinding.FragHomeBinding
import com.mg.xyvideo.module.home.viewControl.FragHomeCtrl
import com.mg.xyvideo.module.main.ChannelActivity

/** The home tab: its header, tips, top ad and channel pages are run by [FragHomeCtrl]. */
class FragHome : Fragment() {
    private var ctrl: FragHomeCtrl? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragHomeBinding.inflate(inflater, container, false)
        ctrl = FragHomeCtrl(binding, requireActivity(), this)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The theme is reapplied before the controller resumes, so a theme switched while away
        // shows on return.
        ctrl?.refreshDarkTheme()
        ctrl?.onResume()
    }

    override fun onPause() {
        ctrl?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        ctrl?.onDestroy()
        // Set to null so callbacks that come after the view is gone skip the controller through
        // the ?. calls.
        ctrl = null
        super.onDestroyView()
    }

    /** The channel page (request 101) hands back the channel picked there. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the channel page is handled; data may be null, in which case
        // selectCategory receives null.
        if (requestCode == ChannelActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            ctrl?.selectCategory(data?.getStringExtra(ChannelActivity.KEY_CAT_NAME))
        }
    }
}
