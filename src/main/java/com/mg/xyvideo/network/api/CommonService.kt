/*
 * Declares the app's HTTP endpoints as a Retrofit interface, and Retrofit builds the
 * implementation. Most methods return a Call that sends nothing until the caller executes or
 * enqueues it. login and sendSms are instead suspend functions: they send when awaited and return
 * the parsed result. Kotlin default arguments are evaluated at each call, and several read shared
 * state such as the current activity or UserInfoStore, so that state must be ready whenever a
 * caller omits them. Paths starting with a slash resolve from the base URL's host root, others
 * resolve under the base URL's path, and Url parameters replace the address outright.
 */
package com.mg.xyvideo.network.api

import com.erongdu.wireless.network.entity.HttpResult
import com.erongdu.wireless.tools.utils.ActivityStackManager
import com.erongdu.wireless.tools.utils.ContextHolder
import com.mg.global.ADName
import com.mg.network.entity.GdtData
import com.mg.network.entity.GdtToken
import com.mg.network.entity.KuaiShou
import com.mg.network.entity.LockScreenAdInfo
import com.mg.network.entity.QuTouTiao
import com.mg.network.entity.TuiaData
import com.mg.phonecall.utils.statistics.BuryingPointSub
import com.mg.xyvideo.model.AlbumBean
import com.mg.xyvideo.model.Comment
import com.mg.xyvideo.model.CommentWithReply
import com.mg.xyvideo.model.DataWithPageNo
import com.mg.xyvideo.model.NotifyBean
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.module.feedback.FeedbackUpLoadData
import com.mg.xyvideo.module.home.data.AdSuccessBean
import com.mg.xyvideo.module.home.data.FirstVideosListBean
import com.mg.xyvideo.module.home.data.GatherBean
import com.mg.xyvideo.module.home.data.GetKeyAdListBean
import com.mg.xyvideo.module.home.data.HomeSearchHotWordBean
import com.mg.xyvideo.module.home.data.SmallVideoListBean
import com.mg.xyvideo.module.home.data.UserLabel
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.module.home.data.VideoCatV8Bean
import com.mg.xyvideo.module.home.data.VideoHomeListBean
import com.mg.xyvideo.module.home.data.VideoListBean
import com.mg.xyvideo.module.home.data.VideoListBeanThree
import com.mg.xyvideo.module.home.data.VideoListBeanTwo
import com.mg.xyvideo.module.login.CodeData
import com.mg.xyvideo.module.login.LoginData
import com.mg.xyvideo.module.login.UpLoadData
import com.mg.xyvideo.module.login.UserInfo
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.module.main.data.MainTabRec
import com.mg.xyvideo.module.main.data.UpdateRec
import com.mg.xyvideo.module.main.data.UserABInfoBean
import com.mg.xyvideo.module.mine.data.ReplayMsg
import com.mg.xyvideo.module.mine.data.VideoList
import com.mg.xyvideo.module.search.HotWatchWordInfoList
import com.mg.xyvideo.module.search.VideoSearchBean
import com.mg.xyvideo.module.search.VideoSearchDefaultBean
import com.mg.xyvideo.module.share.dataModel.ShareInfo
import com.mg.xyvideo.module.teens.SwitchStatusBean
import com.mg.xyvideo.module.upload.VideoAdCheckBean
import com.mg.xyvideo.module.wifi.data.NotifiVideoBean
import com.mg.xyvideo.utils.AndroidUtils
import com.mg.xyvideo.utils.DeviceUtil
import com.mg.xyvideo.utils.statistics.BuryingPointRec

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * 描述：全局的请求接口
 *
 */
interface CommonService {

    /**
     * 评论视频
     */
    @FormUrlEncoded
    @POST("api/comment/addComment")
    fun addCommentReply(
        @Field("replyType") replyType: String,
        @Field("replyId") replyId: String,
        @Field("content") content: String,
        @Field("toNickname") toNickname: String,
        @Field("toFromUid") toFromUid: String,
        @Field("fromUid") fromUid: String = "",
        @Field("fromNickname") fromNickname: String = "",
        @Field("ppCommentId") ppCommentId: String = "",
        @Field("videoId") videoId: String,
        @Field("videoType") videoType: String
    ): Call<HttpResult<String>>

    /**
     * 评论视频
     */
    @FormUrlEncoded
    @POST("api/comment/addComment")
    fun addFirstCommentReply(
        @Field("replyType") replyType: String,
        @Field("replyId") replyId: String,
        @Field("content") content: String,
        @Field("toNickname") toNickname: String,
        @Field("toFromUid") toFromUid: String,
        @Field("fromUid") fromUid: String = "",
        @Field("fromNickname") fromNickname: String = "",
        @Field("videoId") videoId: String,
        @Field("videoType") videoType: String
    ): Call<HttpResult<String>>

    /**
     * 获取bannners
     */
    @FormUrlEncoded
    @POST("api/ad/bannerInfoList")
    fun advertList(
        @Field("positionType") positionType: String,
        @Field("mobileType") mobileType: String = "2",
        @Field("channelId") channelId: String = AndroidUtils.getMarketId(
            ActivityStackManager.getCurrentActivity()!!
        ),
        @Field("permission") permission: Int
    ): Call<HttpResult<List<ADRec25>>>

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("api/login/login")
    suspend fun login(
        @Field("loginName") loginName: String,
        @Field("deviceId") deviceId: String,
        @Field("vcode") code: String,
        @Field("appVersion") appVersion: String,
        @Field("osVersion") osVersion: String,
        @Field("channelId") channelId: String,
        @Field("systemVersion") systemVersion: String,
        @Field("deviceToken") deviceToken: String = "",
        @Field("huaweiToken") huaweiToken: String,
        @Field("vivoToken") vivoToken: String,
        @Field("oppoToken") oppoToken: String,
        @Field("xiaomiToken") xiaomiToken: String,
        @Field("imei") imei: String
    ): HttpResult<LoginData>?

    /**
     * 登出
     */
    @FormUrlEncoded
    @POST("api/login/logoff")
    fun logoff(
        @Field("userId") userId: String
    ): Call<HttpResult<String>>

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("api/sms/sendSms")
    suspend fun sendSms(
        @Field("phone") phone: String,
        @Field("type") type: String
    ): HttpResult<CodeData>?

    /**
     * 热搜词下载
     */
    @GET("/api/hotWord/findHotWordInfo")
    fun findHotWordInfo(): Call<HttpResult<HotWatchWordInfoList>>

    /**
     * es热搜词下载
     */
    @GET("api/hotWord/findHotWordInfo")
    fun findHotWordHomeInfo(): Call<HomeSearchHotWordBean>

    /**
     * 滑动 持久化
     */
    @FormUrlEncoded
    @POST("api/video/updateCount")
    fun updateCount(
        @Field("userId") userId: String,
        @Field("id") id: String,
        @Field("type") type: String,
        @Field("opType") opType: String
    ): Call<HttpResult<String>>

    /**
     * 视频合集库详情
     */
    @FormUrlEncoded
    @POST("api/videoAlbum/videosDetail")
    fun videosDetail(
        @Field("id") id: String,
        @Field("userId") userid: String
    ): Call<HttpResult<VideoBean>>

    /**
     * 视频合集库列表
     */
    @GET("api/videoAlbum/getVideoAlbumList")
    fun getVideoAlbumList(
        @Query("currentPage") currentPage: Int
        , @Query("pageSize") pageSize: Int = 8
    ): Call<HttpResult<List<AlbumBean>>>

    /**
     * ES合集列表
     */
    @GET("api/es/videoGather/getVideos")
    fun getGatherVideos(
        @Query("gatherId") gatherId: String
        , @Query("currentPage") currentPage: Int
        , @Query("pageSize") pageSize: Int
    ): Call<HttpResult<GatherBean>>

    /**
     * 视频合集库视频列表
     */
    @GET("api/videoAlbum/getVideoAlbumDetailList")
    fun getVideoAlbumDetailList(
        @Query("currentPage") currentPage: Int
        , @Query("albumId") albumId: String
        , @Query("pageSize") pageSize: Int = 8
    ): Call<HttpResult<List<VideoBean>>>

    /**
     * es智能分集集合 视频分页
     */
    @GET("api/es/videoGather/getVideosByHomePage")
    fun getVideosByHomePage(@QueryMap hashMap: HashMap<String, String>): Call<VideoHomeListBean>

    /**
     * 获取tab
     */
    @FormUrlEncoded
    @POST("api/sys/findMenuConfigInfo")
    fun getTabInfo(
        @Field("channelId") channelId: String,
        @Field("deviceId") deviceId: String,
        @Field("appPackage") appPackage: String,
        @Field("appVersion") appVersion: String
    ): Call<HttpResult<List<MainTabRec>>>

    /**
     * 获取系统开关状态
     */
    @GET("api/sys/findSysConfigInfo")
    fun getSysSwitchStatus(): Call<HttpResult<SwitchStatusBean>>

    /**
     * 上传头像
     */
    @Multipart
    @POST("api/video/getHeadImgUrl")
    fun uploadAvatar(
        @Part("userId") body: RequestBody,
        @Part
        part: MultipartBody.Part
    ): Call<HttpResult<UpLoadData>>

    /**
     * 上传反馈图片
     */
    @Multipart
    @POST("api/video/getOpinionImgUrl")
    fun uploadFeedbackImg(
        @Part("userId") body: RequestBody,
        @Part
        part: MultipartBody.Part
    ): Call<HttpResult<FeedbackUpLoadData> >

    /**
     * 上传通知
     */
    @FormUrlEncoded
    @POST("api/uPush/sendToAndriod")
    fun push(
        @Field("xy_type") type: Int,
        @Field("xy_xy_typeValue") value: String
    ): Call<HttpResult<String>>

    /**
     * 渠道上报
     */
    @FormUrlEncoded
    @POST("api/sys/reportSysVersionInfo")
    fun reportVersion(@Field("channelId") channelId: String = ""): Call<HttpResult<UpdateRec>>

    /**
     * 检测更新
     */
    @FormUrlEncoded
    @POST("api/sys/findSysVersionInfo")
    fun checkUpdate(
        @Field("deviceId") deviceId: String = "",
        @Field("channelId") channelId: String = ""
    ): Call<HttpResult<UpdateRec>>

    /**
     * 用户行为上报
     */
    @POST("/api/userBuryingPoint/insert")
    fun buryingPoint(@Body sub: BuryingPointSub): Call<HttpResult<BuryingPointRec>>

    /**
     * 推送行为上报
     */
    @POST("/api/userBuryingPoint/savePushBuryingPoint")
    fun savePushBuryingPoint(@Body sub: BuryingPointSub): Call<HttpResult<BuryingPointRec>>

    /**
     * 检查是否新用户
     */
    @GET("/api/userBuryingPoint/checkIsNew")
    fun checkIsNew(
        @Query("deviceId") deviceId: String = DeviceUtil.getNewDeviceId(ContextHolder.getContext())
    ): Call<HttpResult<Int>>


    /**
     * 查找默认推荐
     */
    @GET("/api/es/videoGather/getDefaultVideos")
    fun getDefaultVideos(
        @Query("positionType") positionType: String,
        @Query("permission") permission: Int
    ): Call<HttpResult<VideoSearchDefaultBean>>

    /**
     * 用户广告投放上传
     */
    @POST("/api/error/saveAdvertisementError")
    fun saveAdvertisementError(@Body sub: BuryingPointSub): Call<HttpResult<BuryingPointRec>>

    /**
     * 根据标题搜索视频
     */
    @GET("/api/es/firstVideo/searchByPage")
    fun searchByPage(
        @Query("title") title: String,
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int,
        @Query("positionType") positionType: String,
        @Query("permission") permission: Int
    ): Call<HttpResult<VideoSearchBean>>

    /**
     * 查找ab
     */
    @GET("api/abTest/findABUserInfo")
    fun findABUserInfo(
        @Query("channelId") channelId: String,
        @Query("deviceId") deviceId: String
    ): Call<HttpResult<UserABInfoBean>>

    /**
     * 规则的上报
     */
    @FormUrlEncoded
    @POST
    fun calculateAdProbability(
        @Url url: String,
        @Field("showType") showType: String = "",
        @Field("adType") adType: String = "",
        @Field("deviceId") deviceId: String = "",
        @Field("adPositionId") adPositionId: String = "",
        @Field("xId") xId: String = "",
        @Field("adGroupId") adGroupId: String = "",
        @Field("adCode") adCode: String = ""
    ): Call<HttpResult<Any>>

    /**
     * Reports how many of our own ads a position showed.
     */
    @FormUrlEncoded
    @POST("api/ad/reportAdExposure")
    fun reportAdExposure(
        @Field("positionId") positionId: String,
        @Field("count") count: String
    ): Call<HttpResult<Int>>

    /**
     *获取锁屏广告
     */
    @FormUrlEncoded
    @POST("/api/ad/lockScreenInfo")
    fun getLockScreenInfo(
        @Field("mobileType") mobileType: String = "2",
        @Field("channelId") channelId: String
    ): Call<HttpResult<LockScreenAdInfo>>

    /**
     *上传反馈信息
     */
    @FormUrlEncoded
    @POST("api/video/userOpinionSubmit")
    fun submitUserFeedback(
        @Field("userId") userId: Int
        , @Field("content") content: String
        , @Field("imageUrl") imgUrl: String
    ): Call<HttpResult<Unit>>


    /**
     *上传反馈信息
     */
    @FormUrlEncoded
    @POST("api/video/userOpinionSubmit")
    fun sumbitUserFeeback(
        @Field("userId") userId: Int
        , @Field("content") content: String
        , @Field("imageUrl") imgUrl: String
    ): Call<HttpResult<Unit>>


    /**
     * 查找系统消息
     */
    @FormUrlEncoded
    @POST("api/video/findUserOpinionList")
    fun querySystemNotify(
        @Field("currentPage") currentPage: String,
        @Field("pageSize") pageSize: String,
        @Field("userId") userId: String
    ): Call<HttpResult<DataWithPageNo<List<NotifyBean>>>>


    /**
     * Fetches one entry from the same api/video opinion endpoints that querySystemNotify pages
     * through, selected by its numeric id. Because the method is form-encoded, the Int is written
     * as decimal text in the body, so an id of 42 is sent as id=42. Unlike the paged queries
     * around it, it sends no userId, currentPage or pageSize field. The body is parsed into
     * HttpResult<Comment>, the same element type that the comment queries below return inside
     * their paged lists.
     */
    @FormUrlEncoded
    @POST("api/video/findUserOpinionInfo")
    fun queryFeedBackInfo(
        @Field("id") id: Int
    ): Call<HttpResult<Comment>>

    /**
     * 通过动态Id查找评论
     */
    @FormUrlEncoded
    @POST("api/comment/findAllComment")
    fun queryCommentReplByDynamic(
        @Field("currentPage") currentPage: String,
        @Field("pageSize") pageSize: String,
        @Field("toFromUid") toFromUid: String,
        @Field("type") type: String,
        @Field("userId") userId: String
    ): Call<HttpResult<DataWithPageNo<List<Comment>>>>

    /**
     * 通过评论Id获取二级评论
     */
    @FormUrlEncoded
    @POST("api/comment/findAllComment")
    fun querySecComment(
        @Field("currentPage") currentPage: String,
        @Field("pageSize") pageSize: String,
        @Field("replyType") replyType: String,
        @Field("ppCommentId") ppCommentId: String,
        @Field("type") type: String,
        @Field("userId") userId: String
    ): Call<HttpResult<DataWithPageNo<List<Comment>>>>

    /**
     * 查找详细评论信息
     */
    @GET("api/comment/findAllCommentByCommentId")
    fun queryCommentReplyByCommentId(
        @Query("commentId") commentId: String,
        @Query("userId") userId: String
    ): Call<HttpResult<CommentWithReply>>


    /**
     * 查找指定视频的评论
     */
    @FormUrlEncoded
    @POST("api/comment/findAllComment")
    fun queryVideoReply(
        @Field("currentPage") currentPage: String,
        @Field("pageSize") pageSize: String,
        @Field("videoId") videoId: String,
        @Field("videoType") videoType: String,
        @Field("replyType") replyType: String,
        @Field("type") type: String,
        @Field("userId") userId: String,
        @Field("sortOrder") sortOrder: Int
    ): Call<HttpResult<DataWithPageNo<List<Comment>>>>


    /**
     * 查找未读消息
     */
    @FormUrlEncoded
    @POST("api/comment/findCommentsReply")
    fun getNoMessage(@Field("userId") userId: Int): Call<HttpResult<ReplayMsg>>

    /**
     * 查找点赞表 取消点赞使用
     */
    @FormUrlEncoded
    @POST("api/comment/findCommentLikes")
    fun findGiveUpComments(@Field("userId") userId: Int, @Field("commentId") commentId: String): Call<HttpResult<String>>

    /**
     * 新版点赞表
     */
    @FormUrlEncoded
    @POST("api/comment/commentLike")
    fun giveUpComments(
        @Field("userId") userId: String,
        @Field("commentId") commentId: String
    ): Call<HttpResult<String>>


    /**
     * 新版取消点赞表
     */
    @FormUrlEncoded
    @POST("api/comment/delCommentLike")
    fun delCommentsGiveUp(
        @Field("userId") userId: String,
        @Field("commentId") commentId: String
    ): Call<HttpResult<String>>

    /**
     * 获取首页视频最新数据8.0
     */
    @GET("/api/video/homeVideoCatList")
    fun getFirstVideosCatListV8(
        @Query("channelId") channelId: String,
        @Query("appVersion") appVersion: String,
        @Query("teenagerModle") teenagerModle: Int
    ): Call<HttpResult<VideoCatV8Bean>>

    /**
     * 获取首页视频数据
     */
    @FormUrlEncoded
    @POST("api/video/homeVideosList")
    fun getFirstVideoListTwo(
        @Field("catId") catId: String,
        @Field("deviceId") deviceId: String,
        @Field("userId") userId: String,
        @Field("positionType") positionType: String,
        @Field("mobileType") mobileType: String = "2",
        @Field("channelId") channelId: String = "zxysp_guanwang",
        @Field("permission") permission: Int = AndroidUtils.getVersionCode(ActivityStackManager.getCurrentActivity(), true)
    ): Call<HttpResult<FirstVideosListBean>>


    /**
     * 获取首页信息视频数据+广告
     */
    @FormUrlEncoded
    @POST("api/video/homeRecommendVideosList")
    fun getFirstVideoListThree(
        @Field("catId") catId: String,
        @Field("userId") userId: String,
        @Field("positionType") positionType: String,
        @Field("mobileType") mobileType: String = "2",
        @Field("channelId") channelId: String = "zxysp_guanwang",
        @Field("videoDuty") videoDuty: String,
        @Field("lastCatId") lastCatId: String,
        @Field("appVersion") appVersion: String,
        @Field("permission") permission: Int = AndroidUtils.getVersionCode(ActivityStackManager.getCurrentActivity(), true)
    ): Call<HttpResult<FirstVideosListBean>>

    /**
     * 获取青少年模式首页推荐视频数据
     */
    @FormUrlEncoded
    @POST("api/video/findRecommendByTeenager")
    fun getFirstVideoListThreeTeens(
        @Field("channelId") channelId: String = AndroidUtils.getMarketId(ActivityStackManager.getCurrentActivity()),
        @Field("appVersion") appVersion: String = DeviceUtil.getVersionName(ActivityStackManager.getCurrentActivity()),
        @Field("userId") userId: String = UserInfoStore.id.toString()
    ): Call<HttpResult<FirstVideosListBean>>


    /**
     * 获取青少年模式首页非推荐视频数据
     */
    @FormUrlEncoded
    @POST("api/video/findNoRecommendByTeenager")
    fun getFirstVideoListTwoTeens(
        @Field("channelId") channelId: String = "zxysp_guanwang",
        @Field("appVersion") appVersion: String = DeviceUtil.getVersionName(ActivityStackManager.getCurrentActivity()),
        @Field("userId") userId: String = UserInfoStore.id.toString(),
        @Field("catId") catId: String
        ): Call<HttpResult<FirstVideosListBean>>


    /**
     * 获取首页视频一级页数据
     */
    @FormUrlEncoded
    @POST("api/video/homeVideosDetailList")
    fun getFirstVideoDetailList(
        @Field("id") id: String,
        @Field("catId") catId: String,
        @Field("userId") userId: String,
        @Field("videoType") videoType: String,
        @Field("currentPage") currentPage: String,
        @Field("pageSize") pageSize: String,
        @Field("positionType") positionType: String,
        @Field("mobileType") mobileType: String = "2",
        @Field("channelId") channelId: String = "zxysp_guanwang"
    ): Call<HttpResult<VideoListBean>>


    /**
     * 获取首页视频一级页数据 +智能广告插入
     */
    @FormUrlEncoded
    @POST("api/video/firstVideosDetailList/1.6")
    fun getFirstVideoDetailListTwo(
        @Field("id") id: String,
        @Field("catId") catId: String,
        @Field("userId") userId: String,
        @Field("videoType") videoType: String,
        @Field("currentPage") currentPage: String,
        @Field("flag") flag: Int,
        @Field("positionType") positionType: String,
        @Field("mobileType") mobileType: String = "2",
        @Field("channelId") channelId: String = "zxysp_guanwang",
        @Field("permission") permission: Int = AndroidUtils.getVersionCode(ActivityStackManager.getCurrentActivity(), true)
    ): Call<HttpResult<VideoListBeanTwo>>

    /**
     * 获取首页视频一级页数据 +智能广告插入
     */
    @FormUrlEncoded
    @POST("api/video/firstVideosDetailList/2.5")
    fun getFirstVideoDetailListThree(
        @Field("id") id: String,
        @Field("catId") catId: String,
        @Field("userId") userId: String,
        @Field("videoType") videoType: String,
        @Field("currentPage") currentPage: String,
        @Field("flag") flag: Int,
        @Field("positionType") positionType: String,
        @Field("mobileType") mobileType: String = "2",
        @Field("channelId") channelId: String = "zxysp_guanwang",
        @Field("permission") permission: Int = AndroidUtils.getVersionCode(ActivityStackManager.getCurrentActivity(), true)
    ): Call<HttpResult<VideoListBeanThree>>

    /**
     * 获取首页视频一级页数据
     */
    @FormUrlEncoded
    @POST("api/video/homeVideosDetail")
    fun firstVideosDetail(
        @Field("id") id: String,
        @Field("userId") userid: String,
        @Field("positionType") positionType: String = ADName.positionTypeHomeDetail(),
        @Field("mobileType") mobileType: String = "2",
        @Field("channelId") channelId: String = "zxysp_guanwang",
        @Field("permission") permission: Int = AndroidUtils.getVersionCode(ActivityStackManager.getCurrentActivity(), true)
    ): Call<HttpResult<NotifiVideoBean>>


    /**
     * 获取首页小视频数据
     */
    @FormUrlEncoded
    @POST("api/video/smallVideosList")
    fun getSmallVideoListNew(
        @Field("userId") userId: String,
        @Field("positionType") positionType: String,
        @Field("mobileType") mobileType: String = "2",
        @Field("channelId") channelId: String = "zxysp_guanwang",
        @Field("excludeIds") excludeIds: String,
        @Field("permission") permission: Int = AndroidUtils.getVersionCode(ActivityStackManager.getCurrentActivity(), true)
    ): Call<HttpResult<SmallVideoListBean>>

    /**
     * 获取首页小视频数据
     */
    @FormUrlEncoded
    @POST("api/video/smallVideosDetail")
    fun smallVideosDetail(
        @Field("id") id: String,
        @Field("userId") userid: String,
        @Field("positionType") positionType: String = ADName.positionTypeSmallVideoDetail(),
        @Field("mobileType") mobileType: String = "2",
        @Field("channelId") channelId: String = "zxysp_guanwang",
        @Field("permission") permission: Int = AndroidUtils.getVersionCode(ActivityStackManager.getCurrentActivity(), true)
    ): Call<HttpResult<NotifiVideoBean>>


    /**
     * 获取首页小视频数据 +智能广告插入
     */
    @FormUrlEncoded
    @POST("api/video/smallVideosList/1.3")
    fun getSmallVideoListTwo(
        @Field("userId") userId: String,
        @Field("currentPage") currentPage: Int,
        @Field("positionType") positionType: String,
        @Field("mobileType") mobileType: String = "2",
        @Field("flag") flag: Int,
        @Field("channelId") channelId: String = "zxysp_guanwang",
        @Field("permission") permission: Int = AndroidUtils.getVersionCode(ActivityStackManager.getCurrentActivity(), true)
    ): Call<HttpResult<VideoListBeanTwo>>


    /**
     * 查找用户信息
     */
    @GET("api/login/findClUserInfo")
    fun checkUserInfo(
        @Query("loginName") loginName: String
    ): Call<HttpResult<UserInfo>>

    /**
     * 更新用户信息
     */
    @FormUrlEncoded
    @POST("api/login/updateClUserInfo")
    fun updateUserInfo(
        @Field("id") id: Int,
        @Field("name") name: String,
        @Field("loginName") loginName: String,
        @Field("imgUrl") imgUrl: String,
        @Field("sign") sign: String,
        @Field("state") state: String
    ): Call<HttpResult<String>>

    /**
     * 获取用户标签
     */
    @FormUrlEncoded
    @POST("api/userLabel/updateUserLabel")
    fun updateUserLabel(
        @Field("deviceId") deviceId: String
    ): Call<HttpResult<UserLabel>>

    /**
     * Reports a device to /baidu/upload with GET, so every value travels in the query string, not
     * in a body, and Retrofit encodes each value as query text. Every parameter except os is a
     * required non-null String, so an unknown value has to be passed as an empty string. That
     * empty value still appears as a key with no value, such as oaid=. The os default is
     * lower-case android, whereas dfttUpload and the methods after it default it to Android, and
     * the server receives exactly that text. The reply is parsed straight into QuTouTiao rather
     * than an HttpResult wrapper.
     */
    @GET("/baidu/upload")
    fun baidu(
        @Query("muid") muid: String,
        @Query("oaid") oaid: String,
        @Query("android") android: String,
        @Query("ip") ip: String,
        @Query("ua") ua: String,
        @Query("type") type: String,
        @Query("appChannel") appChannel: String,
        @Query("os") os: String = "android"
    ): Call<QuTouTiao>

    /**
     * Sends a GET to /wifi/upload whose os query key is filled from the Kotlin parameter named
     * android, which has no default. androidid is a separate key. A maintainer matching this call
     * to the other upload methods should note the difference: passing a value for android here
     * sets os, and this method sends no android key at all. None of the five parameters has a
     * default, so callers must supply each one, including the os text, whose case is then whatever
     * they pass. The response is parsed into QuTouTiao like its neighbours.
     */
    @GET("/wifi/upload")
    fun wifi(
        @Query("muid") muid: String,
        @Query("appChannel") appChannel: String,
        @Query("androidid") androidid: String,
        @Query("type") type: String,
        @Query("os") android: String
    ): Call<QuTouTiao>

    /**
     * Sends a GET to /qihu/upload with three required keys, muid, android and type, and os
     * defaults to lower-case android. Retrofit appends query keys in parameter order. So callers
     * passing a, b and 1 produce /qihu/upload?muid=a&android=b&type=1&os=android, resolved from
     * the host root. Because of the leading slash, the path replaces any path segment in the base
     * URL rather than being appended to it.
     */
    @GET("/qihu/upload")
    fun qihoo(
        @Query("muid") muid: String,
        @Query("android") android: String,
        @Query("type") type: String,
        @Query("os") os: String = "android"
    ): Call<QuTouTiao>

    /**
     * Sends the same query keys as baidu minus oaid: muid, android, ip, ua, type and appChannel
     * are required, and os defaults to lower-case android. The ip and ua values are whatever
     * strings the caller collected; this method only places them in the query, where Retrofit
     * encodes them as query text. All six required arguments are Strings, so positional calls must
     * keep the declared order, since a swap still compiles. The response type is QuTouTiao, so
     * callers can share handling with the other upload reports.
     */
    @GET("/octopus/upload")
    fun octopus(
        @Query("muid") muid: String,
        @Query("android") android: String,
        @Query("ip") ip: String,
        @Query("ua") ua: String,
        @Query("type") type: String,
        @Query("appChannel") appChannel: String,
        @Query("os") os: String = "android"
    ): Call<QuTouTiao>

    /**
     * Sends only muid and meid to /orientalHeadlines/upload, plus os. Its default here is
     * capitalised Android rather than the lower-case value that baidu, qihoo and octopus use. The
     * default is sent verbatim, so a caller needing a particular case must pass it explicitly.
     * There is no type, ip or appChannel key, so nothing in the query separates one report from
     * another beyond muid and meid.
     */
    @GET("/orientalHeadlines/upload")
    fun dfttUpload(
        @Query("muid") muid: String,
        @Query("meid") meid: String,
        @Query("os") os: String = "Android"
    ): Call<QuTouTiao>

    /**
     * The thinnest of these reports: a GET to /right/upload carrying only muid and os, with os
     * defaulting to Android. With a single required argument, rightUpload(id) produces
     * /right/upload?muid=<id>&os=Android from the host root. An empty muid still sends the key as
     * muid=, since Retrofit omits only null query values, not empty strings.
     */
    @GET("/right/upload")
    fun rightUpload(
        @Query("muid") muid: String,
        @Query("os") os: String = "Android"
    ): Call<QuTouTiao>

    /**
     * Sends muid, android, ip and ua to /xmob/upload, with os defaulting to Android. Unlike
     * octopus, it carries no type or appChannel. All four leading parameters are Strings, so
     * positional calls must follow the declared order: swapping ip with ua compiles but sends each
     * value under the other key. Named arguments avoid that.
     */
    @GET("/xmob/upload")
    fun xmobUpload(
        @Query("muid") muid: String,
        @Query("android") android: String,
        @Query("ip") ip: String,
        @Query("ua") ua: String,
        @Query("os") os: String = "Android"
    ): Call<QuTouTiao>

    /**
     * Unlike the other device reports, this path starts with /api/, so it resolves under the same
     * host-root prefix as buryingPoint and the other slash-led backend paths, not at a top-level
     * upload path. It sends only muid and os, with os defaulting to Android. The reply is parsed
     * into QuTouTiao, the same type every GET upload report here returns.
     */
    @GET("/api/yima/upload")
    fun dspUpload(
        @Query("muid") muid: String,
        @Query("os") os: String = "Android"
    ): Call<QuTouTiao>

    /**
     * Sends muid, android, ip and type to /api/neteasy/upload, with os defaulting to Android. The
     * parameter list matches octopus without ua and appChannel, so code that shares values between
     * these reports must leave those two out here. All four required arguments are Strings, so
     * only their position, not their type, keeps them under the right keys.
     */
    @GET("/api/neteasy/upload")
    fun neteasyUpload(
        @Query("muid") muid: String,
        @Query("android") android: String,
        @Query("ip") ip: String,
        @Query("type") type: String,
        @Query("os") os: String = "Android"
    ): Call<QuTouTiao>

    /**
     * Posts a caller-built RequestBody to /todayTouTiao/getCheck. A RequestBody parameter bypasses
     * Retrofit's request converters, so its bytes reach the server exactly as the caller made
     * them. Any encoding, whether JSON or form, is the caller's job. The method declares no
     * Content-Type header, so the header comes from the body's own media type. The response is
     * parsed into QuTouTiao, like the GET upload reports above.
     */
    @POST("/todayTouTiao/getCheck")
    fun touTiao(@Body requestBody: RequestBody): Call<QuTouTiao>

    /**
     * Posts a raw RequestBody to /api/report/getQuTouTiaoCheck and parses the reply into
     * QuTouTiao, the same shapes as touTiao; only the path differs. Whether one body can be sent
     * to both depends on how it was created. A body built from a byte array can be written again,
     * while a one-shot streamed body cannot be replayed. The body's media type again supplies the
     * Content-Type, since none is declared here.
     */
    @POST("/api/report/getQuTouTiaoCheck")
    fun quTouTiaoApi(@Body requestBody: RequestBody): Call<QuTouTiao>

    /**
     * Its POST annotation holds a full absolute address, which Retrofit uses as is instead of
     * resolving it against the base URL that the rest of this interface uses. Changing the base
     * URL therefore never redirects this call. The body is a caller-built RequestBody sent without
     * conversion. The reply is parsed into AdSuccessBean, not an HttpResult, so callers judge the
     * outcome from that bean's own fields rather than from the wrapper that the backend endpoints
     * share.
     */
    @POST("http://api.hyrainbow.com/api/v1")
    fun getAdhyrainbowData(@Body requestBody: RequestBody): Call<AdSuccessBean>


    /**
     * 上传错误
     */
    @POST("/api/error/batchSave")
    fun batchSave(@Body requestBody: RequestBody): Call<HttpResult<String>>


    /**
     * gdt广告上报
     */
    @POST("/token/getToken")
    fun gdtGetToken(@Body requestBody: RequestBody): Call<HttpResult<GdtToken>>

    /**
     * gdt广告上报
     */
    @POST("")
    fun gdtUpload(@Url url: String, @Body requestBody: RequestBody): Call<GdtData>

    /**
     * 推啊上传
     */
    @POST("/push/uploadData")
    fun tuiaMatch(@Body requestBody: RequestBody): Call<HttpResult<TuiaData>>

    /**
     * 快手上传
     */
    @POST("/fastHand/uploadData")
    fun kuaiShou(@Body requestBody: RequestBody): Call<KuaiShou>


    /**
     * 三个关键广告的url
     */
    @FormUrlEncoded
    @POST("api/ad/getAdsByPositionTypes")
    fun getAdversByPositionTypes(
        @Field("positionTypes") positionTypes: String,
        @Field("mobileType") mobileType: String = "2",
        @Field("channelId") channelId: String = AndroidUtils.getMarketId(
            ActivityStackManager.getCurrentActivity()!!
        ),
        @Field("permission") permission: Int,
        @Field("appVersion") appVersion: String
    ): Call<HttpResult<GetKeyAdListBean>>

    /**
     * 按位置获取限量广告
     */
    @FormUrlEncoded
    @POST("api/advertCode/infoLimitList")
    fun infoLimitList(
        @Field("positionType") positionType: String,
        @Field("mobileType") mobileType: String = "2",
        @Field("channelId") channelId: String = AndroidUtils.getMarketId(
            ActivityStackManager.getCurrentActivity()!!
        ),
        @Field("permission") permission: Int
    ): Call<HttpResult<List<List<ADRec25>>>>

    /**
     * 百山云配置
     */
    @GET("api/own/video/config")
    fun baishanyunConfig(): Call<HttpResult<VideoAdCheckBean>>


    /**
     * 获取小视屏游戏广告信息
     */
    @FormUrlEncoded
    @POST("/api/ad/adListGame")
    fun getGameAdInfoList(
        @Field("mobileType") mobileType: String,
        @Field("channelId") channelId: String
    ): Call<HttpResult<List<ADRec25>>>

    /**
     * 上传发布视频
     */
    @FormUrlEncoded
    @POST("api/own/video/publication")
    fun publication(
        @Field("title") title: String,
        @Field("brief") brief: String,
        @Field("videoTime") videoTime: String,
        @Field("videoSize") videoSize: Long,
        @Field("bsyUrl") bsyUrl: String,
        @Field("bsyImgUrl") bsyImgUrl: String,
        @Field("userId") userId: String = "" + UserInfoStore.id,
        @Field("videoAuthor") videoAuthor: String = UserInfoStore.name
    ): Call<HttpResult<Any>>



    /**
     * 获取下一次跳转的节点信息
     * catid 当前分类id
     * positionType 广告信息
     * mobileType---10、0定向、1插屏，2 横幅、3 开屏（必填）
     * channelId--渠道id  必填默认zxysp_guanwang
     */
    @FormUrlEncoded
    @POST("api/video/getRandomVideosAndAdvert")
    fun getRandomVideosAndAdvert(
        @Field("catId") catId: String,
        @Field("type") type: String,
        @Field("videoType") videoType: String,
        @Field("positionType") positionType: String,
        @Field("mobileType") mobileType: String = "2",
        @Field("queryNumber") queryNumber: String,
        @Field("channelId") channelId: String = "zxysp_guanwang",
        @Field("permission") permission: Int = AndroidUtils.getVersionCode(ActivityStackManager.getCurrentActivity(), true),
        @Field("gatherId") gatherId: String = ""
    ): Call<HttpResult<VideoListBean>>

    /**
     * 查找指定视频的信息分发
     */
    @FormUrlEncoded
    @POST("api/video/shareInfo")
    fun shareInfo(
        @Field("type") type: Int,
        @Field("videoId") videoId: Long,
        @Field("title") title: String,
        @Field("bsyImgUrl") bsyImgUrl: String,
        @Field("userId") userId: Int = UserInfoStore.id
    ): Call<HttpResult<ShareInfo>>


    /**
     * Overloads the shareInfo above with videoType and catId, both required Ints placed before the
     * defaulted userId. Kotlin picks the overload from the arguments given. shareInfo(1, 7L, t,
     * img) matches only the shorter form, and a fifth positional Int also binds to the shorter
     * form's userId, not to videoType here. Reaching this form therefore needs six positional
     * arguments or named ones. Both forms post to api/video/shareInfo and read UserInfoStore.id at
     * call time whenever userId is omitted.
     */
    @FormUrlEncoded
    @POST("api/video/shareInfo")
    fun shareInfo(
        @Field("type") type: Int,
        @Field("videoId") videoId: Long,
        @Field("title") title: String,
        @Field("bsyImgUrl") bsyImgUrl: String,
        @Field("videoType") videoType: Int,
        @Field("catId") catId: Int,
        @Field("userId") userId: Int = UserInfoStore.id
    ): Call<HttpResult<ShareInfo>>


    /**
     * 查询收藏夹
     */
    @FormUrlEncoded
    @POST("api/video/findUserCollection")
    fun collectionList(
        @Field("currentPage") currentPage: Int,
        @Field("pageSize") pageSize: Int,
        @Field("userId") userId: Int
    ): Call<HttpResult<VideoList>>


    /**
     * 批量删除收藏夹
     */
    @FormUrlEncoded
    @POST("api/video/batchDelCollections")
    fun multipleDelCollections(
        @Field("collectionIds") collectionIds: String
    ): Call<HttpResult<String>>


}
