/*
 * Robolectric tests of LoginActivity's SMS login against the local test server: sending a code and
 * its countdown, the right and wrong codes, the local checks that stop a request, and the
 * agreement link. sendCode types the phone number, taps send, waits for the sent toast and reads
 * the server's generated code through server.smsCode, which the login tests then type in. Every
 * tap first lets one second pass on the main looper, because the activity ignores quick repeat
 * taps.
 */
package com.mg.xyvideo.module.login

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.ViewModelProviders
import com.mg.xyvideo.TestServer
import com.mg.xyvideo.runUntil
import com.mg.xyvideo.viewmodel.LoginViewModel
import com.mg.xyvideo.webview.WebViewAct
import kotlinx.android.synthetic.main.activity_login.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.LocalServer
import java.io.File
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val phone = "13800138000"
    private lateinit var server: LocalServer
    private lateinit var act: LoginActivity
    /**
     * ViewModelProviders returns the same LoginViewModel for the same activity, so this getter
     * always reads the activity's own login result.
     */
    private val viewModel get() = ViewModelProviders.of(act).get(LoginViewModel::class.java)

    @Before
    fun setUp() {
        server = TestServer.start()
        // Every test starts logged out, so checkLogin shows whether this test's login saved a
        // user.
        UserInfoStore.saveUserInfo(UserInfo(), "")
        act = Robolectric.setupActivity(LoginActivity::class.java)
    }


    /** A tap, a second after the last one (a faster repeat is ignored as a double tap). */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    private fun sendCode(): String {
        act.edit_phone_number.setText(phone)
        tap(act.tv_send_code)
        assertTrue(runUntil { ShadowToast.getTextOfLatestToast() == "验证码已发送" })
        // The !! fails the test if the server recorded no code for the number.
        return server.smsCode(phone)!!
    }

    @Test
    fun sendCodeIsForAnElevenDigitPhoneAndCountsDown() {
        // Ten digits keep the send button disabled.
        act.edit_phone_number.setText("1380013800")
        assertFalse(act.tv_send_code.isEnabled)
        sendCode()
        assertFalse(act.tv_send_code.isEnabled)
        assertTrue(act.tv_send_code.text.toString(), act.tv_send_code.text.endsWith("秒后重新发送"))
        // Sixty one-second steps cover the whole countdown; afterwards the button is enabled again
        // with its first text.
        repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        assertTrue(act.tv_send_code.isEnabled)
        assertEquals("发送验证码", act.tv_send_code.text.toString())
    }

    @Test
    fun theRightCodeSavesTheUserAndClosesWithOk() {
        act.edit_code.setText(sendCode())
        // The agreement box is already checked on a fresh page.
        assertTrue(act.btn_login.isEnabled && act.checkBox.isChecked)
        tap(act.btn_login)
        assertTrue(runUntil { act.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(act).resultCode)
        assertTrue(UserInfoStore.checkLogin())
        assertEquals(phone, UserInfoStore.loginName)
        assertNotEquals("", UserInfoStore.token)
    }

    @Test
    fun aWrongCodeStays() {
        val code = sendCode()
        // Picks a code that can never equal the real one.
        act.edit_code.setText(if (code == "0000") "1111" else "0000")
        tap(act.btn_login)
        assertTrue(runUntil { viewModel.getLoginResult().value != null })
        assertEquals("验证码错误", viewModel.getLoginResult().value!!.msg)
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        assertFalse(act.isFinishing)
        assertFalse(UserInfoStore.checkLogin())
    }

    @Test
    fun eachCheckShowsItsToastAndSendsNothing() {
        act.edit_phone_number.setText(phone)
        // An empty code is the first check to fail.
        tap(act.btn_login)
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast())
        // A number starting with 2 is rejected as a phone number.
        act.edit_phone_number.setText("23800138000")
        act.edit_code.setText("1234")
        tap(act.btn_login)
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast())
        act.edit_phone_number.setText(phone)
        act.checkBox.isChecked = false
        tap(act.btn_login)
        assertEquals("请先勾选用户协议", ShadowToast.getTextOfLatestToast())
        // A one-second wait with a condition that is never true; a login result still null
        // afterwards means no request was made.
        runUntil(1000) { false }
        assertNull(viewModel.getLoginResult().value)
    }

    @Test
    fun theAgreementLinkLoadsItsPageFromTheAppsServerAndCloseFinishes() {
        tap(act.tv_protocol)
        val next = shadowOf(act).nextStartedActivity
        assertEquals(WebViewAct::class.java.name, next.component!!.className)
        val page = Robolectric.buildActivity(WebViewAct::class.java, next).setup().get()
        // The WebView is the first child of the content view.
        val url = shadowOf(page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView).lastLoadedUrl
        assertEquals(server.baseUrl() + "files/protocol.html", url)
        // Fetching the loaded URL must return the stub file's text, so the page comes from the
        // local server.
        assertEquals(File("stubs/server/files/protocol.html").readText(), URL(url).readText())
        // The close button finishes the login page.
        tap(act.iv_close)
        assertTrue(act.isFinishing)
    }
}
