/*
 * Fills the lock screen once in onCreate with the current time and date in the Chinese locale; the
 * values are not updated while the screen stays open. btnLeft and a right slide only finish it.
 * btnRight starts MainActivity and then finishes, so the lock screen does not stay behind the app.
 */
package com.mg.xyvideo.module.screen.ui

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.databinding.ActivityScreenBinding
import com.mg.xyvideo.module.main.MainActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The lock screen: the time and the date; sliding right or 关闭 closes it, 进入 opens the app. */
class ScreenActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityScreenBinding>(this, R.layout.activity_screen)
        val now = Date()
        binding.tvTime.text = SimpleDateFormat("HH:mm", Locale.CHINA).format(now)
        // Under Locale.CHINA, EEEE gives the full weekday name in Chinese.
        binding.tvDate.text = SimpleDateFormat("MM月dd日 EEEE", Locale.CHINA).format(now)
        binding.btnLeft.setOnClickListener { finish() }
        binding.getOrderDragHelper.setOnSlideRightListener { finish() }
        binding.btnRight.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }
}
