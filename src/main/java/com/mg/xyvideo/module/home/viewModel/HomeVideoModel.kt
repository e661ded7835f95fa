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
     * Builds a Retrofit Call without running it. The caller must enqueue or execute it, and a Call
     * runs only once, so a retry needs a fresh call to this method.
     */
    fun loadFirstVideoListThreeTeens(): Call<HttpResult<FirstVideosListBean>> {
        val service = RDClient.getService(CommonService::class.java)
        val mktID = AndroidUtils.getMarketId(MyApplication.instance.context)
        val version = DeviceUtil.getVersionName(MyApplication.instance.context)
        // String concatenation sends the id as text.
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
        val deviceToken = AndroidUtils.getVersionCode(MyApplication.instance.context, true)
        return service.getFirstVideoListThree(
            catId,
            userId,
            positionType,
            mobileType,
            mktID,
            videoDuty,
            lastCatId,
            version,
            deviceToken
        )
    }

    fun loadFirstVideoListTwoTeens(mVideoCatBean: VideoCatBean): Call<HttpResult<FirstVideosListBean>> {
        val service = RDClient.getService(CommonService::class.java)
        val mktID = AndroidUtils.getMarketId(MyApplication.instance.context)
        val version = DeviceUtil.getVersionName(MyApplication.instance.context)
        val userId = "" + UserInfoStore.id
        // The category id is sent as text.
        val catId = "" + mVideoCatBean.id
        return service.getFirstVideoListTwoTeens(mktID, version, userId, catId)
    }

    fun loadFirstVideoListTwo(mVideoCatBean: VideoCatBean): Call<HttpResult<FirstVideosListBean>> {
        val service = RDClient.getService(CommonService::class.java)
        val catId = "" + mVideoCatBean.id
        val deviceId = DeviceUtil.getNewDeviceId(MyApplication.instance.context)
        // The user id, as text, fills the userToken parameter.
        val userToken = UserInfoStore.id.toString()
        val channel = ADName.getChannel()
        val type = "2"
        val mktId = AndroidUtils.getMarketId(MyApplication.instance.context)
        val deviceToken = AndroidUtils.getVersionCode(MyApplication.instance.context, true)
        return service.getFirstVideoListTwo(catId, deviceId, userToken, channel, type, mktId, deviceToken)
    }

}
