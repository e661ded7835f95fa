/*
 * Hosts MySystemNotifyFragment in fl_notify. The fragment is added only on a fresh start. After
 * recreation the fragment manager restores the old one, so adding it again would stack a
 * duplicate.
 */
package com.mg.xyvideo.module.notification

import android.os.Bundle
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ui.BaseActivity

/** The system notifications screen. */
class SystemNotifyActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_system_notify)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_notify, MySystemNotifyFragment.newInstance()).commit()
        }
    }
}
