/*
 * Keeps the app's persisted flags, timestamps, counters, ad ids and cached lists in one object
 * built on a SharedPreferences file, wrapped by PreferencesWrapper. Each var delegates its reads
 * and writes: CommonProperty takes a typed initial value, EntityProperty takes a single nullable
 * object described by its class, and JsonProperty takes a generic list described by a Gson
 * TypeToken. Bulk edits go through edit(), which hands back the inner Editor so callers can chain
 * clearDeviceInfo with the base editor calls. The companion's lazy instance is the one shared
 * object, and it opens the "basic_params" file on first use.
 */
package com.mg.global

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.reflect.TypeToken
import com.mg.extenstions.CommonProperty
import com.mg.extenstions.EditorWrapper
import com.mg.extenstions.EntityProperty
import com.mg.extenstions.JsonProperty
import com.mg.extenstions.PreferencesWrapper
import com.mg.extenstions.empty
import com.mg.xyvideo.MyApplication
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.module.main.data.MainTabListRec
import com.mg.xyvideo.module.search.VideoSearchLocalHistoryBean

class SharedBaseInfo(preferences: SharedPreferences) : PreferencesWrapper(preferences) {

    /**
     * Editor.clearDeviceInfo removes this entry by the string form of this property's name, so
     * renaming the property changes which key that call removes.
     */
    var device_no: String by CommonProperty("", this, null)

    var ip: String by CommonProperty("", this, null)

    var isNewUser: Boolean by CommonProperty(true, this, null)

    /**
     * 首次展示抽屉广告
     */
    var isSplashFirst: Boolean by CommonProperty(true, this, null)

    /**
     * 是否是第一次请求上传安装权限,不是第一次
     */
    var isFirstRequestMainPro: Boolean by CommonProperty(true, this, null)

    /**
     * 第一次启动时间
     */
    var firstLoadTime: Long by CommonProperty(0L, this, null)

    /**
     * 悬浮框时间
     */
    var timeToPermissionDialog: Long by CommonProperty(0L, this, null)

    /**
     * 跳转到-离开弹窗时间
     */
    var timeToLeave: Long by CommonProperty(0L, this, null)

    /**
     * 弹出升级弹窗的时间
     */
    var timeToUpdate: Long by CommonProperty(0L, this, null)


    /**
     * 返回-离开弹窗时间
     */
    var hasTimeToLeave: Boolean by CommonProperty(false, this, null)

    /**
     * 是否是第一次加载tag
     */
    var firstLoadTag: Boolean by CommonProperty(true, this, null)

    /**
     * 用户频道信息
     */
    var channel_tuia_aid: String by CommonProperty("", this, null)

    var isFirstView: Boolean by CommonProperty(true, this, null)

    var enterTime: Long by CommonProperty(0L, this, null)

    /**
     * 安全通知栏广告
     */
    var notification_AD: String by CommonProperty("", this, null)

    /**
     * 通知栏广告图片地址
     */
    var notifyImgPath: String by CommonProperty("", this, null)

    /**
     * 安全界面广告
     */
    var screen_AD: Int by CommonProperty(10, this, null)

    var deviceToken: String by CommonProperty("", this, null)

    var userChannel: String by CommonProperty("", this, null)

    var hasLoadChannelFromSplash: Boolean by CommonProperty(false, this, null)

    var rencommendChannel: String by CommonProperty("", this, null)


    /**
     * These two batch settings start at 20 and true until something writes them.
     */
    var adv_error_batch_num: Int by CommonProperty(20, this, null)
    var adv_error_batch_state: Boolean by CommonProperty(true, this, null)
    var calCount: Int by CommonProperty(0, this, null)

    /**
     * The type is nullable, so callers must handle an absent or unset entity.
     */
    var mainTabListRec: MainTabListRec? by EntityProperty(MainTabListRec::class.java, this)

    var gotoNotation: Boolean by CommonProperty(true, this, null)

    /**
     * 首页底部弹窗A,B,测试标识
     * true: B,显示标签
     * false: A,隐藏标签,默认
     */
    var userABRedPoint: Boolean by CommonProperty(false, this, null)

    /**
     * 短视频A/B测试标识
     * true: B,显示短视频标签,
     * false: A,显示短视频标签默认
     */
    var userABSMallVideo: Boolean by CommonProperty(false, this, null)

    /**
     * 启动页默认页面
     * true:B 进入首页底部设置页
     * false:A 进入首页默认页
     */
    var userABAppStartDefault: Boolean by CommonProperty(false, this, null)

    /**
     * 首页视频tab显示标识
     * true:显示
     * false:隐藏默认
     */
    var indexVideoShow: Boolean by CommonProperty(false, this, null)

    /**
     * 后台拉取广告ID
     */
    var saveVideoId: String by CommonProperty("", this, null)
    /**
     * 广告是否支持时间
     */
    var saveVideoIdIsTime: Boolean by CommonProperty(false, this, null)
    /**
     * 广告ID支持时间
     */
    var saveVideoIdTime: String by CommonProperty("", this, null)
    /**
     * 开启锁屏推送，默认开启
     * true:开启
     * false:关闭
     */
    var openScreenLock: Boolean by CommonProperty(true, this, null)
    /**
     * 开启弹窗后，如果被用户关闭，再次设置为true
     * true:开启
     * false:关闭
     */
    var openScreenLockStatus: Boolean by CommonProperty(true, this, null)

    /**
     * 显示焰火界面提示
     */
    var showTips: Boolean by CommonProperty(false, this, null)

    /**
     * 焰火禁止状态
     */
    var openScreenLockStatusType: String by CommonProperty("", this, null)

    /**
     * 切换网络
     * 0:数据流量
     * 1:WiFi
     */
    var openNoWifi: Int by CommonProperty(0, this, null)
    /**
     * 切换弹窗提示次数
     */
    var openNoWifiCount: Int by CommonProperty(0, this, null)

    /**
     * Holds a display label rather than a code, so any comparison must match this text exactly,
     * and changing the default text changes what unsaved installs report.
     */
    var openAutoPlay: String by CommonProperty("所有网络", this, null)

    var openDark: Boolean by CommonProperty(false, this, null)

    /**
     * 底部tab综合
     * true 可见
     */
    var setNewRedPoint: Boolean by CommonProperty(true, this, null)

    /**
     * 底部tab首页
     * true 可见
     */
    var setHomeNewRedPoint: Boolean by CommonProperty(true, this, null)

    /**
     * 焰火推送
     */
    var data_AD: String by CommonProperty("", this, null)
    /**
     * 启动界面广告
     */
    var splashAd : List<ADRec25> by JsonProperty(object : TypeToken<List<ADRec25>>() {}, this, null)

    /**
     * 上一次点击的频道
     */
    var catId: Int by CommonProperty(0, this, null)

    /**
     * 视频的播放次数
     */
    var playCount: Int by CommonProperty(0, this, null)
    
    
    /**
     * These four push token slots each start as an empty string and are independent, so setting
     * one never clears the others.
     */
    var huaweiPushToken: String by CommonProperty("", this, null)
    var vivoPushToken: String by CommonProperty("", this, null)
    var xiaomiPushToken: String by CommonProperty("", this, null)
    var oppoPushToken: String by CommonProperty("", this, null)

    //是否开启代理
    var isOpenProxy: Boolean by CommonProperty(false, this, null)

    /**
     * Starts as false, so a fresh install reads as not yet uploaded until some caller sets it.
     */
    var isUpload: Boolean by CommonProperty(false, this, null)

    /**
     *对于游戏
     */
    var adIdGameFullScreen: String by CommonProperty(String.empty(), this, null)
    /**
     * Like the field above, each of these game ad ids is initialised with String.empty() rather
     * than a literal.
     */
    var adIdGameTableScreen: String by CommonProperty(String.empty(), this, null)
    var adIdGameIncentiveVideo: String by CommonProperty(String.empty(), this, null)
    var adIdGameBanner: String by CommonProperty(String.empty(), this, null)
    var adIdGameListTableScreen: String by CommonProperty(String.empty(), this, null)
    var adIdGameListDeblocking: String by CommonProperty(String.empty(), this, null)
    var adIdGameOpenScreenPageIos: String by CommonProperty(String.empty(), this, null)
    var adIdGameListDeblockingNew: String by CommonProperty(String.empty(), this, null)
    var adIdGameOpenScreenPageIosNew: String by CommonProperty(String.empty(), this, null)

    var isFromFindPwd: Boolean by CommonProperty(false, this, null)

    /** 是否开启青少年模型
     * 0：关闭
     * 1:平台关闭
     * 2:开启
     */
    var netTeensModelSwitch: Int by CommonProperty(0, this, null)

    /**
     * 青少年模式——第一次设置结果
     * 0:失败
     * 1成功
     */
    var localTeensModelSwitch: Int by CommonProperty(0, this, null)

    var localTeensModelPwd: String by CommonProperty(String.empty(), this, null)

    /**
     * 保存青少年模式最后时间
     */
    var teensLastTime: Long by CommonProperty(0L, this, null)

    /**
     * Like the other Long time fields here, this starts at 0L, so any elapsed-time check against
     * it passes on the first run.
     */
    var showSplashAdTime: Long by CommonProperty(0L, this, null)

    /**
     * 桌面边角展示时间
     */
    var desktopCornerShowTime: Int by CommonProperty(20, this, null)

    /**
     * 桌面边角功能开关
     * 0不显示，1显示
     */
    var isOpenDesktopCornerFunc: Int by CommonProperty(0, this, null)

    /**
     * 是否为审核版本
     */
    var isMarketAudit: Int by CommonProperty(0, this, null)

    /**
     * app应用加锁页面展示时间
     */
    var appScreenPageShowTime: Int by CommonProperty(0, this, null)

    /**
     * 隐私保护中用户数据保护保护机制的展示模式（1语音播报/2弹窗展示）
     */
    var safety_tips_up: Int by CommonProperty(1, this, null)

    /**
     * Defaults are 1 and 5; the two positions are stored separately and nothing here keeps them in
     * order, so callers that rely on an order must keep it themselves.
     */
    var video_first_position: Int by CommonProperty(1, this, null)

    var video_second_position: Int by CommonProperty(5, this, null)

    /**
     * Stored as one nullable entity, so replacing the history means writing back a whole
     * VideoSearchLocalHistoryBean.
     */
    var videoSearchLocalHistory: VideoSearchLocalHistoryBean? by EntityProperty(VideoSearchLocalHistoryBean::class.java, this)

    var displayOverPermissionCheckTime: Long by CommonProperty(0L, this, null)

    /**
     * The banner and ad lists below are typed the same way as splashAd, so each needs its own
     * TypeToken instance for Gson to restore List<ADRec25>.
     */
    var homeVideoBannerInfo: List<ADRec25> by JsonProperty(object : TypeToken<List<ADRec25>>() {}, this, null)

    var homeVideoAdInfo: List<ADRec25> by JsonProperty(object : TypeToken<List<ADRec25>>() {}, this, null)

    /**
     * As an inner class it is tied to the enclosing SharedBaseInfo, so it can only be made through
     * an instance, normally through edit().
     */
    inner class Editor(editor: SharedPreferences.Editor) : EditorWrapper(editor) {

        /**
         * 清除设备号和 "isLand" 记录
         */
        fun clearDeviceInfo(): Editor = apply {
            // SharedBaseInfo::device_no.name gives the literal "device_no", so the removed key
            // follows the property name.
            remove(SharedBaseInfo::device_no.name)
            // "isLand" has no matching property in this class and is removed by its literal key
            // only.
            remove("isLand")
        }

    }

    /**
     * The narrower return type lets callers reach clearDeviceInfo without a cast, while all base
     * editor behaviour still comes from the editor that super.edit() creates.
     */
    override fun edit(): Editor {
        return Editor(super.edit())
    }

    companion object {
        /**
         * Read only when instance is first built, so changing it later does not switch the file in
         * use.
         */
        private var basicParamsName = "basic_params"
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls still build a single
         * instance.
         */
        val instance: SharedBaseInfo by lazy {
            // Needs MyApplication.instance.context to be ready, so touching instance before the
            // application object is set up fails at this point.
            SharedBaseInfo(MyApplication.instance.context.getSharedPreferences(basicParamsName, Context.MODE_PRIVATE))
        }
    }
}
