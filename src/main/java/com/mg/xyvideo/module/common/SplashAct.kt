/*
 * Runs the app's launch screen: it stops a duplicate launcher start, asks for privacy consent when
 * needed, then starts many background requests whose results fill SharedBaseInfo, ConstHelper and
 * the ad managers. initData, one of the overridden hooks, starts the splash-ad path:
 * checkNetworkAndPermissions, then requestPermissions on the first splash, then requestAd and
 * showAd. AdAllHelper reports back through the AdAllListener methods. An exposed ad starts the
 * skip countdown, and a failed or unsupported ad moves adIndex on through adList with tryNextAd.
 * Every dead end ends in goToMain, and the fields countdown, canSkip, adList and adIndex carry
 * state between these callbacks and the lifecycle methods.
 */
package com.mg.xyvideo.module.common

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.erongdu.wireless.tools.log.Logger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.mg.arch.IInitialize
import com.mg.arch.bind
import com.mg.extenstions.await
import com.mg.extenstions.launch
import com.mg.global.ADName
import com.mg.global.SharedBaseInfo
import com.mg.network.PromoteService
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ConstHelper
import com.mg.xyvideo.common.SensorsUtils
import com.mg.xyvideo.common.ad.HomeItemBannerAdManager
import com.mg.xyvideo.common.ad.VideoAdManager
import com.mg.xyvideo.common.ad.helper.AdAllHelper
import com.mg.xyvideo.common.ad.helper.AdAllListener
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.module.home.data.VideoCatBean
import com.mg.xyvideo.module.main.MainActivity
import com.mg.xyvideo.module.mine.data.ADReportDataDBManager
import com.mg.xyvideo.network.RDClient
import com.mg.xyvideo.network.api.CommonService
import com.mg.xyvideo.utils.AndroidUtils
import com.mg.xyvideo.utils.DeviceUtil
import com.mg.xyvideo.utils.NetworkUtils
import com.mg.xyvideo.utils.SPUtil
import com.mg.xyvideo.utils.log.LogUtil
import com.mg.xyvideo.utils.statistics.BuryingPoint
import com.mg.xyvideo.utils.umeng.UmengPointClick
import com.mg.xyvideo.views.dialog.UserProtocolAndPrivacyDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import com.wittyneko.base.utils.daysBetween
import com.wittyneko.base.utils.logcat

import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Date

import kotlinx.android.synthetic.main.activity_splash.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch as launchJob

import loan.util.hl_log.ViseLog

/**
 * 闪屏页
 * 请求广告时
 * 返回广告处理流程
 *
 * 请求状态信息
 * 请求授权信息->
 * 请求广告信息->展示广告
 */
class SplashAct : BaseActivity(), IInitialize, AdAllListener, UserProtocolAndPrivacyDialog.IPermissionCallback {
    /**
     * Holds the intent extra key and the fixed array of position type strings that every showAd
     * call hands to AdAllHelper.loadAd.
     */
    companion object {
        /**
         * Key of a boolean extra read by readFromIntent; when it is true, goToMain only finishes
         * this activity instead of opening MainActivity.
         */
        const val EXTRA_FROM = "from"
        private val TAG = SplashAct::class.java.simpleName
        val AD_POSITION_TYPES = arrayOf(
            "98_creativity", "baidu_splash",
            "c_open_screen", "g_open_screen"
        )
    }

    /**
     * Seconds left on the skip button; startCountdown lowers it to 0, and onResume treats 0 as a
     * finished countdown and goes to main.
     */
    var countdown = 5
    var timeout = 8000L
    private var fromExtra = false
    /**
     * Countdown coroutine, cancelled in onDestroy so its loop stops with the activity.
     */
    var job: Job? = null
    /**
     * Cleared in onPause and set again in onResume; a countdown that ends while it is false does
     * not navigate and leaves that to onResume.
     */
    var canSkip = true

    /**
     * Pads the countdown to two digits, so 5 is shown as "05".
     */
    val decimalFormat = DecimalFormat("00")
    /**
     * Splash ad candidates in the server's order, taken from SharedBaseInfo.splashAd or fetched in
     * requestAd; adIndex selects the one being tried.
     */
    var adList: List<ADRec25> = ArrayList()
    /**
     * Index of the candidate now loading; tryNextAd raises it and goToMain resets it to 0.
     */
    private var adIndex = 0
    /**
     * Created on first use and reused, so repeated calls work on one dialog instance.
     */
    private var privacyDialog: UserProtocolAndPrivacyDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //如果不是第一个任务栈 则关闭掉
        if (!isTaskRoot && !fromExtra) {
            //处理项目初始化多个SplashActivity的BUG
            val action = intent.action
            // Finishes only a MAIN/LAUNCHER start when this is not the task root, and the return
            // skips all further setup for that instance.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                if (Intent.ACTION_MAIN == action) {
                    finish()
                    return
                }
            }
        }
        // Hides the system bars for a full-screen splash.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
        setContentView(R.layout.activity_splash)
        ADReportDataDBManager.upDataInit()
        // Must run after setContentView because it reads la_ad_container through the synthetic
        // layout binding.
        setupAdLayout()
        // Sets fromExtra, which goToMain reads later.
        readFromIntent()
        //支持隐私政策功能
        if (ConstHelper.isOpenYinSiZhengCe(this)) {
            // An unset "isNotFirstUse" reads as false and shows the consent dialog; startup then
            // waits for onAgree.
            if (!SPUtil.getBoolean(this, "isNotFirstUse", false)) {
                showPrivacyDialog()
            } else {
                loadDataAndStart()
            }
        } else {
            loadDataAndStart()
        }

    }

    /**
     * On short screens the ad container is given MATCH_PARENT in both directions; taller screens
     * keep the size from the layout file.
     */
    private fun setupAdLayout() {
        //低于600：广告区域最大范围
        if (DeviceUtil.px2dp(this, DeviceUtil.getScreenHeight(this).toFloat()) <= 600) {
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            params.goneBottomMargin
            la_ad_container.layoutParams = params
        }
    }

    /**
     * A missing extra leaves fromExtra false.
     */
    private fun readFromIntent() {
        intent?.let {
            fromExtra = it.getBooleanExtra(EXTRA_FROM, false)
        }
    }

    //初始化数据
    private fun loadDataAndStart() {
        //记录统计信息
        trackLaunch()
        // Each call below starts its own coroutine, so the replies may fill SharedBaseInfo and the
        // ad managers in any order.
        getLockStatus()
        //请求系统开关状态（青少年模式）
        getSysSwitchStatus()
        //请求AB用户信息
        loadABUserInfo()
        //请求4g播放广告
        load4GAdData()
        // 请求视频开始和中间广告位
        loadVideoStartAndMiddleAdData()

        loadHomeVideoListBannerAdData()
        loadVideoListVideoAdData()
        loadSavedVideoId()
        // initialize comes from IInitialize and runs after the tracking and preloading requests
        // have been started.
        initialize()

        PromoteService.start(this)


    }

    /**
     * The lock-screen flag becomes true only when positionType is non-empty and
     * androidLockScreenToken equals "10", and then the type is stored as well; otherwise only the
     * flag is cleared and the stored type stays.
     */
    private fun getLockStatus() {
        launch {
            val result = RDClient.getService(CommonService::class.java).getLockScreenInfo(
                "2",
                AndroidUtils.getMarketId(this@SplashAct)
            ).await()
            val data = result.data
            if (!TextUtils.isEmpty(data.positionType) && "10" == data.androidLockScreenToken) {
                SharedBaseInfo.instance.openScreenLockStatus = true
                // positionType is nullable, so let unwraps it again before the value is stored.
                data.positionType?.let {
                    SharedBaseInfo.instance.openScreenLockStatusType = it
                }
            } else {
                SharedBaseInfo.instance.openScreenLockStatus = false
            }
        }

    }

    /**
     * Stores the server's teens-mode switch; loadHomeData separately sends localTeensModelSwitch.
     */
    private fun getSysSwitchStatus() {
        launch {
            val result = RDClient.getService(CommonService::class.java).getSysSwitchStatus().await()
            SharedBaseInfo.instance.netTeensModelSwitch = result.data.teensModelSwitch
        }
    }

    /**
     * 展示隐私政策弹窗
     */
    private fun showPrivacyDialog() {
        if (privacyDialog == null) {
            privacyDialog = UserProtocolAndPrivacyDialog()
        }
        // Returns when the dialog fragment is already attached, so it is not shown twice.
        if (privacyDialog!!.isAdded) {
            return
        }
        // This activity is passed as the IPermissionCallback so that consent arrives in onAgree.
        privacyDialog!!.showDialog(supportFragmentManager, this)
    }

    /*********************隐私政策============================== */
    /**
     * 确定按钮回调
     */
    override fun onAgree() {
        // After consent, the same startup runs as for a returning user.
        loadDataAndStart()
    }

    //记录离开软件的时间
    private fun recordLaunchTime() {
        // Stores the current time in SharedBaseInfo.timeToLeave.
        SharedBaseInfo.instance.timeToLeave = System.currentTimeMillis()
    }

    /**
     * 请求首页频道数据，并检查网络后请求开屏广告
     */
    override fun initData() {
        // The channel request and the ad path start together; the ad path may reach goToMain
        // before loadHomeData's reply arrives.
        loadHomeData()
        checkNetworkAndPermissions()
    }

    private fun trackLaunch() {
        // isFirstView is copied before the IO coroutine clears it, so exactly one of the two
        // reportLaunch calls below runs.
        val firstViewBak = SharedBaseInfo.instance.isFirstView
        if (SharedBaseInfo.instance.isFirstView) {
            //记录离开软件的时间
            recordLaunchTime()
            UmengPointClick.reportLaunch(
                this, true, true, false
            )
            launch(Dispatchers.IO) {
                SharedBaseInfo.instance.isFirstView = false
            }
        }

        if (!firstViewBak) {
            // firstLoadTag is read here, before the coroutine below is launched, so it holds the
            // value left by the previous launch.
            UmengPointClick.reportLaunch(
                this, false, SharedBaseInfo.instance.firstLoadTag, false
            )
        }
        launch(Dispatchers.IO) {
            val firstLoadTime = SharedBaseInfo.instance.firstLoadTime

            //跨天后重置
            if (daysBetween(Date(), Date(firstLoadTime)) >= 1) {
                SharedBaseInfo.instance.firstLoadTime = System.currentTimeMillis()
                SharedBaseInfo.instance.firstLoadTag = true
                SharedBaseInfo.instance.teensLastTime = 2400000L
            } else {
                SharedBaseInfo.instance.firstLoadTag = false
            }
            // Records when this session started.
            SharedBaseInfo.instance.enterTime = System.currentTimeMillis()

        }
    }

    /**
     * Keeps a saved video id for at most three days: the first run stamps the time, and later runs
     * clear the id once more than 259200000 ms (3 × 24 × 3600 × 1000) have passed. Example: a
     * stamp at T read at T+4 days gives 345600000, so the id is emptied and the stamp flag is
     * cleared, and the next launch writes a new stamp.
     */
    private fun loadSavedVideoId() {
        launch(Dispatchers.IO) {
            val saveVideoId = SharedBaseInfo.instance.saveVideoId
            // ConstHelper gets the stored id before the age check, and it is replaced below only
            // if the id expires.
            ConstHelper.saveVideoId = saveVideoId
            //保存videoid的时间
            if (!SharedBaseInfo.instance.saveVideoIdIsTime) {
                SharedBaseInfo.instance.saveVideoIdIsTime = true
                val videoIdTime = System.currentTimeMillis().toString() + ""
                SharedBaseInfo.instance.saveVideoIdTime = videoIdTime
            } else {
                // The stamp is stored as text and parsed back to milliseconds here.
                val videoIdTime = SharedBaseInfo.instance.saveVideoIdTime.toLong()
                val time = System.currentTimeMillis() - videoIdTime
                //时间大于3天
                if (time > 259200000L) {
                    //保存videoid的时间
                    SharedBaseInfo.instance.saveVideoIdIsTime = false
                    SharedBaseInfo.instance.saveVideoId = ""
                    ConstHelper.saveVideoId = SharedBaseInfo.instance.saveVideoId
                }
            }
        }
    }

    /****************接口请求为列表状态*****************/
    private fun load4GAdData() {
        // Keeps only the first returned ad in ConstHelper.noWifiAdRec and reports all of them as
        // exposures; a null or empty reply changes nothing.
        launch {
            val result = RDClient.getService(CommonService::class.java).advertList(
                ADName.positionType4G(), "2",
                AndroidUtils.getMarketId(this@SplashAct),
                AndroidUtils.getVersionCode(this@SplashAct, true)
            ).await()

            val data = result.data
            if (!data.isNullOrEmpty()) {
                ConstHelper.noWifiAdRec = data.first()
                BuryingPoint.reportAdExposures(data)
            }
        }
    }

    /**
     * 请求视频开始和中间广告位
     */
    private fun loadVideoStartAndMiddleAdData() {
        launch {
            // Both positions are requested in one call by joining the two position types with a
            // comma; the reply splits them into firstLoadPosition and secondLoadPosition lists.
            val result = RDClient.getService(CommonService::class.java).getAdversByPositionTypes(
                ADName.positionTypeVideoStart() + "," + ADName.positionTypeVideoMiddle(),
                "2",
                AndroidUtils.getMarketId(this@SplashAct), AndroidUtils.getVersionCode(this@SplashAct, true),
                DeviceUtil.getVersionName(this@SplashAct)
            ).await()
            if (null != result.data) {
                val firstLoadPosition = result.data!!.firstLoadPosition
                val secondLoadPosition = result.data!!.secondLoadPosition
                if (firstLoadPosition?.isNotEmpty() == true) {
                    // The first entry's firstLoadPosition string is parsed as the ad id to load
                    // first, with -1 when it is null.
                    val firstPosition = firstLoadPosition!!.first()!!.firstLoadPosition?.toInt() ?: -1
                    VideoAdManager.setFirstLoadAdid(firstPosition)
                    // addAll appends, so these lists grow each time this reply is handled.
                    VideoAdManager.getFirstAdList().addAll(firstLoadPosition)
                }
                if (secondLoadPosition?.isNotEmpty() == true) {
                    val firstPosition = secondLoadPosition!!.first()!!.firstLoadPosition?.toInt() ?: -1
                    VideoAdManager.setSecondLoadAdid(firstPosition)
                    // For the second list, the first entry also supplies the number of ads to show
                    // through its secondLoadPosition field, with -1 when it is null.
                    val showAdnum = secondLoadPosition.first()!!.secondLoadPosition?.toInt() ?: -1
                    VideoAdManager.setShowAdNum(showAdnum)
                    VideoAdManager.getSecondAdList().addAll(secondLoadPosition)
                }
            }
        }
    }

    /**
     * 首页视频列表的广告
     */
    private fun loadHomeVideoListBannerAdData() {
        launch {
            val result = RDClient.getService(CommonService::class.java).advertList(
                ADName.positionTypeHomeListBanner(),
                permission = AndroidUtils.getVersionCode(this@SplashAct, true)
            ).await()
            val data = result.data
            // Logs the size, or -1 for a null list, and passes the list unchanged to
            // HomeItemBannerAdManager, null included.
            Logger.d(TAG, "banner的大小=" + (data?.size ?: -1))
            HomeItemBannerAdManager.updateBannerConfig(data)
        }
    }

    private fun loadVideoListVideoAdData() {
        launch {
            // Sends permission 0 here, while the other advertList calls send the version code.
            val result = RDClient.getService(CommonService::class.java).advertList(
                ADName.positionTypeVideoListVideo(),
                permission = 0
            ).await()
            val videoADBean = result.data
            Logger.d(TAG, "banner的大小=" + (videoADBean?.size ?: -1))
            ViseLog.f(videoADBean)
            // Stores the raw reply, null included.
            SharedBaseInfo.instance.homeVideoAdInfo = videoADBean

        }
    }

    /**
     * 请求后台接口AB用户信息
     */
    private fun loadABUserInfo() {
        launch {
            val result =
                RDClient.getService(CommonService::class.java).findABUserInfo(
                    AndroidUtils.getMarketId(this@SplashAct),
                    DeviceUtil.getNewDeviceId(this@SplashAct)
                ).await()
            // Each AB flag is true only when its field equals "1"; an empty, null or other value
            // gives false.
            SharedBaseInfo.instance.userABRedPoint =
                !TextUtils.isEmpty(result.data.smallVideoBadge) && result.data.smallVideoBadge == "1"
            SharedBaseInfo.instance.userABSMallVideo =
                !TextUtils.isEmpty(result.data.smallVideoDefault) && result.data.smallVideoDefault == "1"
            SharedBaseInfo.instance.userABAppStartDefault =
                !TextUtils.isEmpty(result.data.appStartDefault) && result.data.appStartDefault == "1"
            SharedBaseInfo.instance.indexVideoShow =
                !TextUtils.isEmpty(result.data.indexVideoShow) && result.data.indexVideoShow == "1"
            // Runs after all four flags are written, so the user properties are updated from the
            // new values.
            SensorsUtils.updateUserProperties(this@SplashAct)
        }
    } /****************接口请求为列表状态*****************/
    /********************************AdAllListener***********************************/

    override fun onAdClick() {
    }

    /**
     * Only an ad that is actually exposed swaps the background and starts the skip countdown; an
     * ad that is never exposed starts no countdown.
     */
    override fun onAdExposed() {
        LogUtil.e("msg===================3333333333333333333333333")
        findViewById<ConstraintLayout?>(R.id.root_view)?.setBackgroundResource(R.drawable.layer_list_bg_splash)
        //展示跳过按钮
        startCountdown()
    }

    override fun loadAdSuccess() {
    }

    override fun initListener() {
        // Skipping goes to main at once and leaves the countdown coroutine running.
        findViewById<TextView>(R.id.btn_skip).setOnClickListener {
            goToMain()
        }
    }

    override fun onPause() {
        super.onPause()
        canSkip = false
    }

    override fun onResume() {
        super.onResume()
        canSkip = true
        //当countdown 为0 并且当前没有点击跳过的操作 ，认为是开屏广告不展示 直接进入首页
        if (countdown == 0) {
            Logger.e("启动页广告请求加载失败", "onresume")
            goToMain()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the ad views that showAd put into la_ad_parent.
        findViewById<FrameLayout?>(R.id.la_ad_parent)?.removeAllViews()
        job?.cancel()
    }

    /**
     * 判断网络
     */
    fun checkNetworkAndPermissions() {
        // Without a network there is no ad request, and the app goes to main.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Logger.e("启动页广告请求加载失败", "no net")
            goToMain()
            return
        }
        // The flag is cleared before permissions are requested, so later splashes go straight to
        // requestAd.
        if (SharedBaseInfo.instance.isSplashFirst) {
            //清除标记
            SharedBaseInfo.instance.isSplashFirst = false
            requestPermissions()
        } else {
            requestAd()
        }
    }

    /**
     * 申请权限
     */
    fun requestPermissions() {
        // The subscribe block runs with the combined result whether or not permissions are
        // granted, so requestAd follows either way; bind ties the subscription to this activity.
        val disposable = RxPermissions(this)
            .request(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            .subscribe {
                //状态变更
                SharedBaseInfo.instance.isFirstRequestMainPro = false
                requestAd()
            }
        disposable.bind(this)
    }

    fun requestAd() {
        // Any isMarketAudit value other than 0 skips ads entirely.
        if (SharedBaseInfo.instance.isMarketAudit != 0) {
            Logger.e("启动页广告请求加载失败", "no check")
            goToMain()
            return
        }
        val start = System.currentTimeMillis()
        var reAdIdTime: Long = 0
        launch(onCompletion = {
            Logger.e("启动页广告请求加载失败", "request ad fail")
            goToMain()
        }) {
            // A cached splash list is reused, and the server is asked only when the cache is
            // empty; a fetched list is written back as the new cache.
            adList = SharedBaseInfo.instance.splashAd
            if (adList.isEmpty()) {
                val result = RDClient.getService(CommonService::class.java).advertList(
                    ADName.positionTypeSplash(),
                    permission = AndroidUtils.getVersionCode(this@SplashAct, true)
                ).await(
                    onError = {
                        goToMain()
                        Logger.e("广告请求失败", "")
                        false
                    },
                    onFailure = {
                        Logger.e("广告请求失败", "")
                        goToMain()
                        false
                    }
                )
                adList = result.data
                if (adList.isNotEmpty()) {
                    BuryingPoint.reportAdExposures(adList)
                }
                SharedBaseInfo.instance.splashAd = adList
                logcat("请求服务器广告id耗时:" + reAdIdTime)
            }
            // A list that is still empty after the cache and the fetch ends in main; otherwise the
            // candidate at adIndex is tried first, and adIndex starts at 0.
            if (adList.size == 0) {
                Logger.e("启动页广告请求加载失败", "no adlist")
                goToMain()
                return@launch
            } else {
                //可能继续后面的广告
                showAd(adList[adIndex])
                logcat("SplashAct广告未超时\n ${Gson().toJson(adList)}")
            }
        }
    }

    /**
     * This activity is the listener, so the outcome returns to onAdExposed, loadAdFail or
     * unSupportAdType, which pick the next step.
     */
    private fun showAd(rec: ADRec25) {
        LogUtil.e("adid=== " + rec.adId)
        AdAllHelper.loadAd(
            this, rec, la_ad_parent, la_ad_parent, this,
            AD_POSITION_TYPES
        )
    }

    /**
     * 尝试展示下一个广告
     */
    private fun tryNextAd() {
        // Moves to the next candidate. Example: with 3 ads, a failure at index 2 raises the index
        // to 3, which is not below 3, so the app goes to main; a one-element list goes to main on
        // its first failure.
        adIndex++
        if (adList.isNotEmpty()) {
            if (adList.size > 1) {
                if (adIndex >= adList.size) {
                    Logger.e("启动页广告请求加载失败", "out index adlist")
                    goToMain()
                    return
                } else {
                    showAd(adList.get(adIndex))
                }
            } else {
                Logger.e("启动页广告请求加载失败", "no adlist")
                goToMain()
                return
            }
        } else {
            Logger.e("启动页广告请求加载失败", "no adlist")
            goToMain()
            return
        }
    }

    private fun loadHomeData() {
        launch {
            RDClient.getService(CommonService::class.java).getFirstVideosCatListV8(
                AndroidUtils.getMarketId(this@SplashAct),
                DeviceUtil.getVersionName(this@SplashAct),
                SharedBaseInfo.instance.localTeensModelSwitch
            ).await {
                // A null body stores nothing and leaves hasLoadChannelFromSplash unchanged.
                if (it.body() != null) {
                    val mVideoCatV8Bean = it.body()!!.data
                    val excludeIds = mVideoCatV8Bean.excludeCatIds
                    val videoCat = mVideoCatV8Bean.firstVideosCatList
                    val blockedChannels: MutableList<VideoCatBean> =
                        ArrayList()
                    // The recommended entry with id 0 is inserted before filtering, so the
                    // removals below apply to it as well.
                    videoCat.add(0, VideoCatBean(0, "推荐", "1"))
                    videoCat.forEach { catBean ->
                        if ("2" == catBean.state) {
                            blockedChannels.add(catBean)
                        }
                    }
                    if (!TextUtils.isEmpty(excludeIds)) {
                        // Example: excludeCatIds "3,7" blocks the channels with ids 3 and 7,
                        // compared through id.toString().
                        val splitExcludeIds = excludeIds.split(",").toTypedArray()
                        videoCat.forEach { catBean ->
                            if (splitExcludeIds.contains(catBean.id.toString())) {
                                blockedChannels.add(catBean)
                            }
                        }
                    }
                    // An empty string means no recommended channels are stored; otherwise the
                    // stored JSON is parsed as a VideoCatBean list, and removeAll drops matching
                    // beans by equals.
                    val recommendChannelJson = SharedBaseInfo.instance.rencommendChannel
                    if ("" != recommendChannelJson) {
                        val type =
                            object : TypeToken<List<VideoCatBean>>() {}.type
                        val alreadyRecommendchannel: List<VideoCatBean>? =
                            Gson().fromJson<List<VideoCatBean>>(
                                recommendChannelJson,
                                type
                            )
                        if (!alreadyRecommendchannel.isNullOrEmpty()) {
                            //去除已经推荐的频道
                            videoCat.removeAll(alreadyRecommendchannel)
                        }
                    }
                    //去除屏蔽的频道
                    videoCat.removeAll(blockedChannels)
                    // The filtered list is saved as JSON, and the flag below tells later screens
                    // that the splash has already loaded the channels.
                    SharedBaseInfo.instance.userChannel = Gson().toJson(videoCat)
                    // 程序启动，已经请求频道列表完成。
                    SharedBaseInfo.instance.hasLoadChannelFromSplash = true
                }
            }
        }
    }

    /**
     * Example: countdown 5 shows "跳过 05", waits one second and decrements, and after five ticks it
     * reaches 0; it then goes to main only if canSkip is set. Otherwise onResume does it.
     */
    private fun startCountdown() {
        job = launchJob {
            findViewById<TextView>(R.id.btn_skip)?.visibility = View.VISIBLE
            while (countdown > 0) {
                findViewById<TextView>(R.id.btn_skip)?.text = "跳过 ${decimalFormat.format(countdown)}"
                delay(1000)
                countdown--
            }
            if (canSkip) {
                goToMain()
            }
        }
    }

    /**
     * When fromExtra is set, finishing returns to the caller; otherwise MainActivity is started
     * and this activity is not finished here.
     */
    private fun goToMain() {
        adIndex = 0
        if (fromExtra) {
            finish()
        } else {
            startActivity(MainActivity.newIntent(this))
        }
    }

    /**
     * Any load failure moves on to the next candidate; adType is not used.
     */
    override fun loadAdFail(errorMsg: String?, adType: String) {
        Logger.e("启动页广告请求加载失败", errorMsg)
        tryNextAd()
    }

    /**
     * An unsupported ad type is handled like a failure.
     */
    override fun unSupportAdType() {
        Logger.e("启动页广告请求加载失败", "不支持此类广告")
        tryNextAd()
    }

    /**
     * Turns off slide-back on the splash screen.
     */
    override fun isOpenSlideBack(): Boolean {
        return false
    }

}
