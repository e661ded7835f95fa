/*
 * Shows, as names in a grid, the home channels saved as JSON in SharedBaseInfo whose state is "1".
 * A tap returns RESULT_OK with that channel's name under KEY_CAT_NAME and closes the page. Back
 * closes without setting a result.
 */
package com.mg.xyvideo.module.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.GridView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.module.home.data.VideoCatBean

/** The channel page: the user's saved home channels; the one tapped goes back to the home page by name. */
class ChannelActivity : BaseActivity() {

    companion object {
        const val REQUEST_CODE = 101
        const val KEY_CAT_NAME = "catName"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_channel)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        // Gson yields null when no channel JSON is saved, and orEmpty then leaves an empty grid.
        val saved: List<VideoCatBean>? = Gson().fromJson(SharedBaseInfo.instance.userChannel, object : TypeToken<List<VideoCatBean>>() {}.type)
        val channels = saved.orEmpty().filter { it.state == "1" }
        val grid = findViewById<GridView>(R.id.gv_channel)
        grid.adapter = ArrayAdapter(this, R.layout.item_channel, channels.map { it.name })
        // The grid's names were mapped from channels in order, so position picks the same
        // channel's name.
        grid.setOnItemClickListener { _, _, position, _ ->
            setResult(RESULT_OK, Intent().putExtra(KEY_CAT_NAME, channels[position].name))
            finish()
        }
    }
}
