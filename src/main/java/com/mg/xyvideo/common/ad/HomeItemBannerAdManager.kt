/*
 * Decides when a banner ad appears under home feed video items and fills each item's bottom ad
 * container from a configured list of ad records. updateBannerConfig installs that list along with
 * the show limit and the spacing taken from its first record. incrementShowCount raises a spacing
 * counter, and shouldShowBanner checks it, resetting it to 0 when it answers true. showBanner then
 * tries records starting at a given index and dispatches each by adType to the GDT, CSJ or self-ad
 * helper. Each failure hides the group and recurses to the next index until the list runs out,
 * while each success reveals the group, slides it in and counts toward the limit.
 */
package com.mg.xyvideo.common.ad

import android.text.TextUtils
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.fragment.app.FragmentActivity
import com.erongdu.wireless.tools.log.Logger
import com.mg.extenstions.empty
import com.mg.extenstions.launch
import com.mg.xyvideo.common.TTAdManagerHolder
import com.mg.xyvideo.common.ad.helper.AdAllListener
import com.mg.xyvideo.common.ad.helper.AdCSJHelper
import com.mg.xyvideo.common.ad.helper.AdGDTHelper
import com.mg.xyvideo.common.ad.helper.AdSelfHelper
import com.mg.xyvideo.databinding.ItemVideoHomeBinding
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.utils.UIUtils
import kotlinx.coroutines.GlobalScope

/**
 * @Desc 处理Banner广告的管理类
 */
object HomeItemBannerAdManager {

  private const val TAG = "HomeItemBannerAdManager"
  /**
   * maxShowNum keeps this value until it is configured, and since it is nonzero, hasReachedLimit
   * reports true for any shownCount of 0 or more.
   */
  private const val DEFAULT_VALUE = -1

  /**
   * 广告第一次展示的位置
   */
  private var firstLoadPosition = 0

  /**
   * 当前banner的展示计算器
   */
  private var showCount = 0

  /**
   * 当前banner广告的展示统计
   */
  private var shownCount = 0

  /**
   * 当前的position
   */
  private var currentPosition = 0

  /**
   * 当前广告的展示上限
   */
  private var maxShowNum: Int = DEFAULT_VALUE

  /**
   * 标题，用于在滚动时，不再次重新获取广告再次展示
   */
  private var lastTitle: String? = String.empty()

  /**
   * Ordered fallback chain: showBanner indexes into it by position and moves forward by one on
   * each failure.
   */
  private var adList: List<ADRec25> = emptyList()

  fun getMaxShowNum(): Int {
    return maxShowNum
  }

  /**
   * Setting 0 removes the limit, while a negative value makes hasReachedLimit true immediately.
   */
  fun setMaxShowNum(maxShowNum: Int) {
    this.maxShowNum = maxShowNum
  }

  fun getFirstLoadPosition(): Int {
    return firstLoadPosition
  }

  fun setFirstLoadPosition(firstLoadPosition: Int) {
    this.firstLoadPosition = firstLoadPosition
  }

  fun getShowCount(): Int {
    return showCount
  }

  fun setShowCount(showCount: Int) {
    this.showCount = showCount
  }

  fun setLastTitle(lastTitle: String?) {
    this.lastTitle = lastTitle
  }

  fun getLastTitle(): String? {
    return lastTitle
  }

  fun setAdList(list: List<ADRec25>) {
    this.adList = list
  }

  fun getAdList(): List<ADRec25> {
    return this.adList
  }

  /**
   * 检查，是否达到banner的展示上限
   *
   * @return true已达上限
   */
  private fun hasReachedLimit(): Boolean {
    // A limit of 0 means unlimited. For example, maxShowNum 3 with shownCount 3 gives true, while
    // maxShowNum 0 gives false for any count.
    return maxShowNum != 0 && shownCount >= maxShowNum
  }

  /**
   * 获取信息成功，就给banner数量增加1
   */
  private fun recordShown() {
    // Nothing is counted at the limit, so shownCount never exceeds a positive maxShowNum.
    if (hasReachedLimit() || adList.isEmpty()) {
      Logger.e(TAG, "已达展示Banner上限了:$shownCount/$maxShowNum")
      return
    }
    shownCount++
    Logger.b(TAG, "Banner当前统计已播放数=${shownCount}/$maxShowNum")
  }

  fun incrementShowCount() {
    showCount++
    Logger.b(TAG, "bannerShowCount=$showCount")
  }

  fun resetLastTitle() {
    lastTitle = String.empty()
  }

  private fun getCurrentAdList(): List<ADRec25> {
    return this.adList
  }


  /**
   * 检查是否需要展示广告
   *
   * @return true需要展示
   */
  fun shouldShowBanner(item: VideoBean, isLockTheScreen: Boolean): Boolean {
    Logger.b(TAG, "视频标题:${item.title}")
    if (isLockTheScreen) {
      Logger.b(TAG, "锁屏页，不展示")
      return false
    }
    // An empty list returns false before the limit check, after calling getBannerData.
    if (adList.isEmpty()) {
      Logger.b(TAG, "Banner广告信息为空或者已达Banner上限，不展示了222")
      getBannerData()
      return false
    }

    if (hasReachedLimit()) {
      Logger.b(TAG, "Banner广告信息为空或者已达Banner上限，不展示了")
      return false
    }
    if (item.isAd) {
      Logger.b(TAG, "是广告，不展示了")
      return false
    }
    if (item.checkIsGatherId()) {
      Logger.b(TAG, "是合集，不展示了")
      return false
    }

    // Spacing gate: with firstLoadPosition 5, a showCount of 0 to 4 returns false and 5 passes.
    // showCount then drops to 0, so the next banner needs five more increments.
    if (firstLoadPosition == 0 || showCount < firstLoadPosition) {
      Logger.b(TAG, "step为0或者未达加载的位置，不展示->$showCount/$firstLoadPosition");
      return false
    }
    showCount = 0
    Logger.b(TAG, "符合条件，展示Banner广告");
    return true
  }


  /**
   * 展示广告
   *
   * @param binding  binding
   * @param position 当前广告数组的位置
   *
   */
  fun showBanner(
      context: FragmentActivity,
      binding: ItemVideoHomeBinding,
      bean: VideoBean,
      position: Int
  ) {
    // This is set before any early return, so the GDT callback can tell whether its position is
    // still the current attempt.
    currentPosition = position
    //滚动触发再次播放,不在获取新的广告
    if (lastTitle != null && lastTitle == bean.title) {
      Logger.b(TAG, "滚动触发再次播放，不在获取新的广告:$lastTitle")
      return
    }
    val list = getCurrentAdList()
    // End of the fallback chain: an index past the list hides the group and stops the recursion.
    if (position >= list.size) {
      onBannerLoadFail(binding)
      return
    }
    val rec = list[position]
    if (rec == null) {
      onBannerLoadFail(binding)
      showBanner(context, binding, bean, position + 1)
      return
    }
    val adId = rec.adId
    // A record without an adId is skipped before it is reported, and the next index is tried.
    if (TextUtils.isEmpty(adId)) {
      onBannerLoadFail(binding)
      showBanner(context, binding, bean, position + 1)
      return
    }
    val adType = rec.adType ?: String.empty()
    // Reported with code 7 before the attempt, so each record that reaches dispatch is logged once
    // per try.
    AdBuryReport.reportBuryPoint(context, 7, rec)
    when (adType) {
      "g_banner" -> {
        Logger.b(TAG, "showGDTBannerAd:adId=$adId,adType=$adType,render=${rec.render}")
        showGDTBannerAd(context, binding, bean, list, position)
      }

      "c_banner" -> {
        Logger.b(TAG, "showCSJBannerAd:adId=$adId,adType=$adType,render=${rec.render}")
        // Only template rendering is handled for c_banner, and any other render mode falls through
        // to the next record.
        if ("c_template_render" == rec.render) {
          showCSJBannerAd(context, binding, bean, list, position)
        } else {
          onBannerLoadFail(binding)
          showBanner(context, binding, bean, position + 1)
        }
      }

      "98_creativity" -> {
        Logger.b(TAG, "showCustomBannerAd:$adId")
        // Self ads report success straight away with no callback, so they count toward the limit
        // as soon as showSelfAd returns.
        showCustomBannerAd(context, binding, rec)
      }

      else -> {
        Logger.e(TAG, "不支持的adType:$adType");
        onBannerLoadFail(binding)
        showBanner(context, binding, bean, position + 1)
      }
    }
  }

  fun setCurrentPosition(position: Int) {
    currentPosition = position
  }

  fun getCurrentPosition(): Int {
    return currentPosition
  }

  /**
   * 展示匹配广告（穿山甲广告）
   */
  private fun showCSJBannerAd(
      activity: FragmentActivity,
      binding: ItemVideoHomeBinding,
      bean: VideoBean,
      list: List<ADRec25>,
      position: Int
  ) {
    val rec = list[position]

    val ttAdNative = TTAdManagerHolder.get().createAdNative(activity)
    val adContainer = binding.mainVideoItemBottomAdRootRl

    val screenWidth = UIUtils.getScreenWidth(activity)
    val expectExpressWidth = screenWidth - 16
    // Height keeps a 100:640 ratio to width. For example, a screen width of 1080 gives width 1064
    // and height 106400 / 640 = 166 after integer division.
    val expectExpressHeight = expectExpressWidth * 100 / 640

    // Success is signalled only at render time, and both render and load failures move on to the
    // next record.
    AdCSJHelper.loadBannerExpressAd(activity, rec, ttAdNative, adContainer, expectExpressWidth, expectExpressHeight, 1, object : AdAllListener {
      override fun renderAdSuccess(adType: String?) {
        Logger.b(TAG, "onRenderSuccess")
        onBannerLoadSuccess(binding)
      }

      override fun renderAdFail(errorMsg: String?, adType: String?) {
        Logger.e(TAG, "onRenderFail:$errorMsg")
        onBannerLoadFail(binding)
        showBanner(activity, binding, bean, position + 1)
      }

      override fun loadAdFail(errorMsg: String?, adType: String?) {
        Logger.e(TAG, "onLoadError:$errorMsg")
        onBannerLoadFail(binding)
        showBanner(activity, binding, bean, position + 1)
      }
    })
  }

  /**
   * 展示匹配广告（广点通广告）
   */
  private fun showGDTBannerAd(
      activity: FragmentActivity,
      binding: ItemVideoHomeBinding,
      bean: VideoBean,
      list: List<ADRec25>,
      position: Int
  ) {
    val rec = list[position]

    val adContainer = binding.mainVideoItemBottomAdRootRl
    AdGDTHelper.loadBannerAd(activity, rec, adContainer, object : AdAllListener {
      override fun loadAdSuccess() {
        onBannerLoadSuccess(binding)
      }

      override fun onAdReady() {
        // This hides the group, and visibility is restored only through onBannerLoadSuccess.
        binding.itemBottomBannerAdGroup.visibility = View.GONE
      }

      override fun loadAdFail(errorMsg: String?, adType: String?) {
        Logger.e(TAG, "noAd")
        // A failure that arrives after showBanner has moved to another position is ignored, so a
        // late callback cannot start a second fallback chain.
        if (getCurrentPosition() == position) {
          onBannerLoadFail(binding)
          showBanner(activity, binding, bean, position + 1)
        }
      }

    })
  }

  /**
   * 展示自己的广告
   */
  private fun showCustomBannerAd(
      activity: FragmentActivity,
      binding: ItemVideoHomeBinding,
      rec: ADRec25,
  ) {
    Logger.b(TAG, "showCustomBannerAd")
    AdSelfHelper.showSelfAd(activity, rec, binding.mainVideoItemBottomAdRootRl)
    onBannerLoadSuccess(binding)
  }

  private fun onBannerLoadSuccess(
    binding: ItemVideoHomeBinding
  ) {
    Logger.b(TAG, "loadBannerSuccess")
    binding.itemBottomBannerAdGroup.visibility = View.VISIBLE
    startSlideInAnimation(binding)
    // recordShown runs after the group is shown, but it does not count once the limit is already
    // reached.
    recordShown()
    getBannerData()
  }

  private fun onBannerLoadFail(binding: ItemVideoHomeBinding) {
    Logger.e(TAG, "loadBannerFail")
    // Clearing lastTitle lets a later showBanner call for the same title try again instead of
    // returning early.
    resetLastTitle()
    binding.itemBottomBannerAdGroup.visibility = View.GONE
  }

  /**
   * 添加滑动动画
   */
  private fun startSlideInAnimation(binding: ItemVideoHomeBinding) {
    val screenWidth = UIUtils.getScreenWidth(binding.root.context)
    // The container slides in from one screen width to the right and comes to rest at its normal
    // place.
    val animation = TranslateAnimation(
        screenWidth,
        0F,
        0F,
        0F
    )
    animation.duration = 1000 // 动画持续时间
    animation.interpolator = DecelerateInterpolator()  // 使用减速插值器，这样动画会逐渐减速直到停止
    binding.mainVideoItemBottomAdRootRl.startAnimation(animation)
  }

  /**
   * 重新获取广告数据
   */
  private fun getBannerData() {
    GlobalScope.launch {
    }
  }


  fun updateBannerConfig(list: List<ADRec25>?) {
    Logger.b(TAG, "banner的大小=${list?.size ?: -1}")
    // A null or empty list leaves the previous records and limits in place.
    if (list.isNullOrEmpty()) {
      return
    }
    Logger.b(TAG, "banner的maxNum=${list[0].maxShowNum}")
    Logger.b(TAG, "banner的firstPos=${list[0].firstLoadPosition}")
    list.let {
      adList = it
      // Both settings come only from the first record. A missing value becomes 0, which means no
      // show limit for maxShowNum and no banners at all for firstLoadPosition.
      this.maxShowNum = list[0].maxShowNum?.toInt() ?: 0
      this.firstLoadPosition = list[0].firstLoadPosition?.toInt() ?: 0
    }
  }

}
