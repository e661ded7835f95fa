package com.mg.xyvideo.module.screen.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.databinding.ActivityScreenBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The lock screen: the time and the date; its close button closes it. */
class ScreenActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityScreenBinding>(this, R.layout.activity_screen)
        val now = Date()
        binding.tvTime.text = SimpleDateFormat("HH:mm", Locale.CHINA).format(now)
        binding.tvDate.text = SimpleDateFormat("MM月dd日 EEEE", Locale.CHINA).format(now)
        binding.btnLeft.setOnClickListener { finish() }
    }
}
