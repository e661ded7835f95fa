/*
 * Shows the teens-mode screen in one of two forms, chosen from the saved switch. When the mode is
 * on, the screen asks for the current password and offers the reset link. When it is off, the
 * screen asks for a new password. The button runs switchMode, which checks the input, writes the
 * new state, posts the change and closes. The views are set up once in onCreate, so they show the
 * state as it was when the screen opened.
 */
package com.mg.xyvideo.module.teens

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.erongdu.wireless.tools.utils.ToastUtil
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.module.login.LoginActivity
import org.greenrobot.eventbus.EventBus

/**
 * Turns teens mode on, with a new 4-digit password, or off, with that password. Each switch is
 * saved (localTeensModelSwitch 1 or 0) and posted as [EventTeensModeChange]. A forgotten password
 * is reset on FindPwdActivity after a login.
 */
class TeensModelSwitchActivity : BaseActivity() {

    companion object {
        fun start(activity: FragmentActivity) {
            activity.startActivity(Intent(activity, TeensModelSwitchActivity::class.java))
        }
    }

    /**
     * Read again on each use, so every check sees the currently stored values.
     */
    private val info get() = SharedBaseInfo.instance
    /**
     * Any stored value other than 1 counts as off.
     */
    private val isOn get() = info.localTeensModelSwitch == 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teens_switch)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_teens_state).setText(if (isOn) R.string.teens_on else R.string.teens_off)
        val pwd = findViewById<EditText>(R.id.et_teens_pwd)
        pwd.setHint(if (isOn) R.string.teens_pwd_enter else R.string.teens_pwd_new)
        findViewById<View>(R.id.tv_find_pwd).apply {
            visibility = if (isOn) View.VISIBLE else View.GONE
            // This screen does not finish here, so it is still in the back stack behind the login.
            setOnClickListener { LoginActivity.startFromFindPwd(this@TeensModelSwitchActivity) }
        }
        findViewById<Button>(R.id.btn_teens_switch).apply {
            setText(if (isOn) R.string.teens_turn_off else R.string.teens_turn_on)
            setOnClickListener { switchMode(pwd.text.toString()) }
        }
    }

    private fun switchMode(password: String) {
        if (isOn) {
            // Turning off needs an exact match with the stored password; the stored password is
            // kept after the switch.
            if (password != info.localTeensModelPwd) {
                ToastUtil.show(getString(R.string.teens_pwd_wrong))
                return
            }
            info.localTeensModelSwitch = 0
        } else {
            // Turning on accepts any four characters as the new password, replacing the old one.
            if (password.length != 4) {
                ToastUtil.show(getString(R.string.teens_pwd_short))
                return
            }
            info.localTeensModelPwd = password
            info.localTeensModelSwitch = 1
        }
        // Posted only after the state is saved, so listeners that read SharedBaseInfo see the new
        // value; a failed check returns before this point.
        EventBus.getDefault().post(EventTeensModeChange())
        finish()
    }
}
