/*
 * Runs a phone number plus SMS code login screen. setupUI wires the buttons and text watchers,
 * setupViewModel creates the LoginViewModel, and setupObserver listens to its code and login
 * LiveData; onCreate must keep this order because the observers use the lateinit viewModel.
 * Tapping send code starts a 60-second countdown coroutine and requests a code. Tapping login
 * checks the phone, the code and the agreement box before calling viewModel.login. A successful
 * login stores the user, reports analytics, then either opens FindPwdActivity or sets RESULT_OK
 * before finishing.
 */
package com.mg.xyvideo.module.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.erongdu.wireless.network.entity.HttpResult
import com.mg.xyvideo.R
import com.mg.xyvideo.common.AppConfig
import com.mg.xyvideo.common.BToast
import com.mg.xyvideo.common.SensorsUtils
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.module.teens.FindPwdActivity
import com.mg.xyvideo.utils.AndroidUtils
import com.mg.xyvideo.utils.BtnClickUtil
import com.mg.xyvideo.utils.SPUtil
import com.mg.xyvideo.viewmodel.LoginViewModel
import com.mg.xyvideo.webview.WebViewAct
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlinx.android.synthetic.main.activity_login.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**   登录界面
 */
class LoginActivity : BaseActivity(), View.OnClickListener {

    companion object {

        /**
         * Extra key read in loginSuccess to decide whether to continue to FindPwdActivity.
         */
        private const val KEY_GO_FIND_PWD = "goFindPwd"

        private const val goMissionKey = "goMission"
        fun newInstance(activity: AppCompatActivity, goMission: Boolean) {
            activity.startActivity(Intent(activity, LoginActivity::class.java).apply {
                putExtra(goMissionKey, goMission)
            })
        }

        /**
         * Launching through this marks the screen so a successful login opens FindPwdActivity
         * instead of just returning a result.
         */
        fun startFromFindPwd(activity: AppCompatActivity) {
            activity.startActivity(Intent(activity, LoginActivity::class.java).apply {
                putExtra(KEY_GO_FIND_PWD, true)
            })
        }
    }

    private lateinit var viewModel: LoginViewModel
    /**
     * Job of the running countdown, kept so onDestroy can cancel it.
     */
    private var countDownTimer: Job? = null
    /**
     * Seconds left in the resend countdown. The coroutine counts it down and resets it to 60 when
     * it ends.
     */
    private var remainingTime = 60

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first because setupUI reaches the views through synthetic
        // properties.
        setContentView(R.layout.activity_login)
        setupUI()
        setupViewModel()
        setupObserver()
    }

    private fun setupUI() {
        iv_close.setOnClickListener(this)
        tv_send_code.setOnClickListener(this)
        btn_login.setOnClickListener(this)
        tv_protocol.setOnClickListener(this)

        edit_phone_number.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val phone = s.toString()
                val code = edit_code.text.toString()
                // A phone counts as valid at exactly 11 characters. For example, a 10-digit entry
                // disables both send code and login, and login also needs a 4-character code.
                val isValid = phone.isNotEmpty() && phone.length == 11
                btn_login.isEnabled = isValid && code.length == 4
                tv_send_code.isEnabled = isValid
                tv_send_code.setTextColor(
                    ContextCompat.getColor(
                        this@LoginActivity,
                        if (isValid) R.color.color_ff333333 else R.color.color_ff959aa6
                    )
                )
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Recomputes the same login condition from the code side, so whichever field changes last
        // decides the button state.
        edit_code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val phone = edit_phone_number.text.toString()
                val code = s.toString()
                btn_login.isEnabled = phone.isNotEmpty() && phone.length == 11
                        && code.isNotEmpty() && code.length == 4
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // The saved agreement state, default true, is restored before the listener is attached, so
        // restoring it doesn't write it back or fire tracking.
        checkBox.isChecked = SPUtil.getBoolean(this, "protocol", true)
        checkBox.setOnCheckedChangeListener(null)
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            SPUtil.putBoolean(this, "protocol", isChecked)
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }

        // Opens the soft keyboard on the phone field 500 ms after setup.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                KeyboardUtils.showSoftInput(edit_phone_number)
            }
        }, 500)
    }

    private fun setupViewModel() {
        viewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
    }

    private fun setupObserver() {
        // The code request result only shows the server message. The countdown keeps running
        // either way.
        viewModel.getCodeResult().observe(this, object : androidx.lifecycle.Observer<HttpResult<CodeData>> {
            override fun onChanged(t: HttpResult<CodeData>?) {
                BToast.show(this@LoginActivity, t?.msg)
            }
        })

        viewModel.getLoginResult().observe(this, object : androidx.lifecycle.Observer<HttpResult<LoginData>> {
            override fun onChanged(t: HttpResult<LoginData>?) {
                val loginData = t?.data
                // A response with null data shows the server's message and keeps this screen open.
                if (loginData != null) {
                    BToast.show(this@LoginActivity, loginData.msg)
                    loginSuccess(loginData)
                } else {
                    BToast.show(this@LoginActivity, t?.msg)
                }
            }
        })
    }

    private fun loginSuccess(loginData: LoginData) {
        // An empty register field is tracked as "Login", with a flag that is true when the
        // formatted create and update times match; otherwise the event is "SignUp".
        if (TextUtils.isEmpty(loginData.register)) {
            SensorsUtils.trackLogin(
                "Login",
                AndroidUtils.formatTime(loginData.userInfo.createTime) == AndroidUtils.formatTime(loginData.userInfo.updateTime)
            )
        } else {
            SensorsUtils.trackLogin("SignUp")
        }
        // User info and token are saved first, then the analytics identity, profile and super
        // properties are set and flushed.
        UserInfoStore.saveUserInfo(loginData.userInfo, loginData.token)
        SensorsUtils.loginUser(this)
        SensorsUtils.setUserProfile(this)
        SensorsUtils.setSuperProperties(this)
        SensorsUtils.flush()

        // Launched from the find-password flow, the screen continues to FindPwdActivity; otherwise
        // it returns RESULT_OK. It finishes in both cases.
        if (intent.getBooleanExtra(KEY_GO_FIND_PWD, false)) {
            startActivity(Intent(this, FindPwdActivity::class.java))
        } else {
            setResult(Activity.RESULT_OK)
        }
        finish()
    }



    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // A fast repeat click is still tracked but does nothing. The tracking call at the end
        // covers the normal path, so each click is tracked once.
        if (BtnClickUtil.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        when (v?.id) {
            R.id.iv_close -> {
                finish()
            }
            R.id.tv_send_code -> {
                getCode()
            }
            R.id.btn_login -> {
                login()
            }
            R.id.tv_protocol -> {
                // The agreement page URL is AppConfig.BASE_URL followed by the protocol_url string
                // resource.
                startActivity(
                    WebViewAct.newIntent(
                        this,
                        AppConfig.BASE_URL + getString(R.string.protocol_url),
                        getString(R.string.user_agreement),
                        null,
                        null
                    )
                )
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * The phone is validated before anything else, so an invalid number neither starts the
     * countdown nor sends a request.
     */
    private fun getCode() {
        if (!isPhoneValid())
            return
        edit_code.requestFocus()

        // Runs in the Activity's coroutine scope. Each pass decrements, shows the count, then
        // waits 1 s, so starting from 60 the label reads 59 down to 0. The button comes back after
        // about 60 seconds.
        countDownTimer = launch {
            tv_send_code.isEnabled = false
            tv_send_code.setTextColor(ContextCompat.getColor(this@LoginActivity, R.color.color_999999))
            while (remainingTime > 0) {
                remainingTime--
                tv_send_code.text = "${remainingTime}秒后重新发送"
                kotlinx.coroutines.delay(1000)
            }
            tv_send_code.isEnabled = true
            tv_send_code.setTextColor(ContextCompat.getColor(this@LoginActivity, R.color.color_ff333333))
            tv_send_code.text = "发送验证码"
            remainingTime = 60
        }
        // The code request is sent right after the countdown starts, and its result arrives
        // through the observer in setupObserver.
        val phone = edit_phone_number.text.toString()
        viewModel.getVerifyCode(phone)
    }


    /**
     * Checks run in order: phone, non-empty code, agreement box. The first failure shows its toast
     * and stops; the market id is sent along with phone and code.
     */
    private fun login() {
        if (!isPhoneValid())
            return
        val code = edit_code.text.toString()
        if (code.isEmpty()) {
            BToast.show(this, "请输入验证码")
            return
        }
        if (!checkBox.isChecked) {
            BToast.show(this, "请先勾选用户协议")
            return
        }
        val phone = edit_phone_number.text.toString()

        viewModel.login(phone, code, AndroidUtils.getMarketId(this))
    }

    private fun isPhoneValid(): Boolean {
        val phone = edit_phone_number.text.toString()
        if (phone.isEmpty()) {
            BToast.show(this, "请输入手机号码")
            return false
        }
        // Uses the utilcode simple mobile pattern after the empty check, so each case gets its own
        // message.
        if (!RegexUtils.isMobileSimple(phone)) {
            BToast.show(this, "请输入正确的手机号码")
            return false
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the countdown coroutine from updating views after the screen is
        // destroyed.
        countDownTimer?.cancel()
    }
}
