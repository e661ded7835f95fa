/*
 * Builds Retrofit calls for the home video list endpoints of CommonService and returns them
 * unexecuted, so the caller decides when to enqueue or execute them. Each method gets the service
 * from RDClient and reads the market id from the application context. Each then adds its own mix
 * of the version name, user id from UserInfoStore, device id or the getVersionCode flag, and
 * passes every value as text. The class keeps no state, so calls can be made in any order.
 */
package com.mg.xyvideo.module.home.viewModel

import com.erongdu.wireless.network.entity.HttpResult
import com.mg.global.ADName
import com.mg.xyvideo.MyApplication
import com.mg.xyvideo.module.home.data.FirstVideosListBean
import com.mg.xyvideo.module.home.data.VideoCatBean
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.network.RDClient
import com.mg.xyvideo.network.api.CommonService
import com.mg.xyvideo.utils.AndroidUtils
import com.mg.xyvideo.utils.DeviceUtil
import retrofit2.Call

class HomeVideoModel {

    /**
     * Sends no category id: only the market id, the version name and the current user id go to the
     * server.
     */
    fun loadFirstVideoListThreeTeens(): Call<HttpResult<FirstVideosListBean>> {
        val service = RDClient.getService(CommonService::class.java)
        val mktID = AndroidUtils.getMarketId(MyApplication.instance.context)
        val version = DeviceUtil.getVersionName(MyApplication.instance.context)
        // String concatenation turns the stored id into the text form the service expects.
        val userId = "" + UserInfoStore.id
        return service.getFirstVideoListThreeTeens(mktID, version, userId)
    }

    /**
     * Market id, version and the permission flag are added here. The other values come from the
     * caller.
     */
    fun loadFirstVideoListThree(
        catId: String,
        userId: String,
        positionType: String,
        mobileType: String,
        videoDuty: String,
        lastCatId: String
    ): Call<HttpResult<FirstVideosListBean>> {
        val service = RDClient.getService(CommonService::class.java)
        val mktID = AndroidUtils.getMarketId(MyApplication.instance.context)
        val version = DeviceUtil.getVersionName(MyApplication.instance.context)
        // The result of getVersionCode with true is what fills the service's permission argument.
        val permission = AndroidUtils.getVersionCode(MyApplication.instance.context, true)
        // Arguments follow the service's parameter order. The market id goes between mobileType
        // and videoDuty, and version and permission come last.
        return service.getFirstVideoListThree(
            catId,
            userId,
            positionType,
            mobileType,
            mktID,
            videoDuty,
            lastCatId,
            version,
            permission
        )
    }

    fun loadFirstVideoListTwoTeens(videoCatBean: VideoCatBean): Call<HttpResult<FirstVideosListBean>> {
        val service = RDClient.getService(CommonService::class.java)
        val mktID = AndroidUtils.getMarketId(MyApplication.instance.context)
        val version = DeviceUtil.getVersionName(MyApplication.instance.context)
        val userId = "" + UserInfoStore.id
        // The category comes from the bean's id, turned into text the same way as the user id.
        val catId = "" + videoCatBean.id
        return service.getFirstVideoListTwoTeens(mktID, version, userId, catId)
    }

    /**
     * Unlike the teens variant, this sends the device id, channel and fixed mobile type instead of
     * the version name.
     */
    fun loadFirstVideoListTwo(videoCatBean: VideoCatBean): Call<HttpResult<FirstVideosListBean>> {
        val service = RDClient.getService(CommonService::class.java)
        val catId = "" + videoCatBean.id
        // The device id from DeviceUtil replaces the version name used by the teens request.
        val deviceId = DeviceUtil.getNewDeviceId(MyApplication.instance.context)
        // The user id, as text, fills the userId parameter.
        val userId = UserInfoStore.id.toString()
        // The position type is the channel reported by ADName. mobileType is always the fixed
        // value "2" for this request.
        val positionType = ADName.getChannel()
        val mobileType = "2"
        val mktId = AndroidUtils.getMarketId(MyApplication.instance.context)
        val permission = AndroidUtils.getVersionCode(MyApplication.instance.context, true)
        return service.getFirstVideoListTwo(catId, deviceId, userId, positionType, mobileType, mktId, permission)
    }

}
