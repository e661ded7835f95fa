/*
 * Sets a new teens-mode password. Confirming with exactly four characters stores the password in
 * SharedBaseInfo and closes the screen. Any other length shows the short-password toast and keeps
 * the screen open.
 */
package com.mg.xyvideo.module.teens

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.erongdu.wireless.tools.utils.ToastUtil
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ui.BaseActivity

/** Resets the teens-mode password: a new 4-digit one replaces it. */
class FindPwdActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_pwd)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        val pwd = findViewById<EditText>(R.id.et_new_pwd)
        findViewById<View>(R.id.btn_confirm).setOnClickListener {
            val password = pwd.text.toString()
            // Only the length is checked here.
            if (password.length != 4) {
                ToastUtil.show(getString(R.string.teens_pwd_short))
                return@setOnClickListener
            }
            // Teens mode keeps its current on or off state; only the password it will ask for
            // changes.
            SharedBaseInfo.instance.localTeensModelPwd = password
            ToastUtil.show(getString(R.string.find_pwd_done))
            finish()
        }
    }
}
