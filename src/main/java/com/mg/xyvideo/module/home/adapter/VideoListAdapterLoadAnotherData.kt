package com.mg.xyvideo.module.home.adapter

import android.text.TextUtils
import com.erongdu.wireless.network.entity.HttpResult
import com.mg.extenstions.enqueueWithCallback
import com.mg.global.ADName
import com.mg.xyvideo.module.home.data.VideoListBean
import com.mg.xyvideo.network.RDClient
import com.mg.xyvideo.network.api.CommonService
import com.mg.xyvideo.utils.AndroidUtils
import com.mg.xyvideo.utils.statistics.DeviceInfoUtils
import kotlin.jvm.internal.Ref
import retrofit2.Response

/**
 * Requests random videos and ads for the current category. If deviceInfo(mContexts, true) is
 * empty, the network type is sent, otherwise 1. The last argument is lastVideo's gatherId, or an
 * empty string when there is no last video. The response goes to a LoadAnotherDataCallback bound
 * to this adapter.
 */
suspend fun VideoListAdapter.loadAnotherData(videoType: Ref.ObjectRef<String>, queryNumber: Int) {
    RDClient.createService(CommonService::class.java)
        .getRandomVideosAndAdvert(
            videoCatBean.id.toString(),
            "10",
            videoType.element,
            ADName.adChannel(),
            "2",
            queryNumber.toString(),
            AndroidUtils.getMarketId(mContexts),
            if (TextUtils.isEmpty(DeviceInfoUtils.deviceInfo(mContexts, true))) AndroidUtils.networkType(
                mContexts,
                true
            ) else 1,
            if (lastVideo == null) "" else "${lastVideo!!.gatherId}"
        )
        .enqueueWithCallback { response: Response<HttpResult<VideoListBean>> ->
            LoadAnotherDataCallback(this).invoke(response)
        }
}
