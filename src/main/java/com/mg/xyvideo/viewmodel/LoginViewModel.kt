/*
 * Runs the SMS-code and login requests in viewModelScope and publishes each HttpResult through its
 * own LiveData, which screens observe via the two getters. login gathers the device, app and
 * vendor push-token details itself, so callers pass only the phone number, the code and a market
 * id.
 */
package com.mg.xyvideo.viewmodel

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.erongdu.wireless.network.entity.HttpResult
import com.mg.extenstions.launch
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.MyApplication
import com.mg.xyvideo.common.ConstHelper
import com.mg.xyvideo.module.login.CodeData
import com.mg.xyvideo.module.login.LoginData
import com.mg.xyvideo.network.RDClient
import com.mg.xyvideo.network.api.CommonService
import com.mg.xyvideo.utils.DeviceUtil

class LoginViewModel : ViewModel() {
    /**
     * Kept private and mutable; the getters hand them out as read-only LiveData, so only this
     * class posts results.
     */
    private val codeResult = MutableLiveData<HttpResult<CodeData>>()
    private val loginResult = MutableLiveData<HttpResult<LoginData>>()

    fun getVerifyCode(phoneNum: String) {
        viewModelScope.launch {
            val result =
                RDClient.getService(CommonService::class.java).sendSms(phoneNum, "login")
            codeResult.postValue(result)
        }
    }

    fun login(phoneNum: String, code: String, marketId: String) {
        viewModelScope.launch {
            // Tokens are read from SharedBaseInfo when login is called, so values stored after the
            // view model was created are still sent.
            val huaweiToken = SharedBaseInfo.instance.huaweiPushToken
            val vivoToken = SharedBaseInfo.instance.vivoPushToken
            val xiaomiToken = SharedBaseInfo.instance.xiaomiPushToken
            val oppoToken = SharedBaseInfo.instance.oppoPushToken
            // Arguments are positional, so this order must match CommonService.login's parameters;
            // here oppoToken comes before xiaomiToken.
            val result = RDClient.getService(CommonService::class.java).login(
                phoneNum,
                DeviceUtil.getUniqueDeviceId(),
                code,
                DeviceUtil.getVersionName(MyApplication.instance),
                Build.VERSION.RELEASE,
                marketId,
                "android",
                SharedBaseInfo.instance.deviceToken,
                huaweiToken,
                vivoToken,
                oppoToken,
                xiaomiToken,
                ConstHelper.imei
            )
            // postValue hands the result to the main thread; a second post before delivery
            // replaces the first, so observers may see only the latest result.
            loginResult.postValue(result)
        }
    }

    fun getCodeResult(): LiveData<HttpResult<CodeData>> {
        return codeResult
    }

    fun getLoginResult(): LiveData<HttpResult<LoginData>> {
        return loginResult
    }
}
