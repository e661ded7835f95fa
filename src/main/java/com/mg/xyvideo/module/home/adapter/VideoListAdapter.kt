/*
 * Binds a RecyclerView list of home videos and in-feed ads. View type 2 rows host a
 * VideoHomePlayer with like, comment, share and more controls, plus a horizontal strip of
 * collection episodes. View type 1 rows load an ad from the row's advert25VoList, move to the next
 * entry when one fails, and remove the row when no entry is left. getItemView stores each row's
 * data binding in the item view's tag, and Holder reads it back; like and collect changes come
 * back as payload updates that updateLikeState draws. User actions store their target video and
 * row in shared fields, send an update request from a GlobalScope coroutine, and apply the outcome
 * in handleActionResult. A separate queue of random videos, pendingVideos, is refilled from the
 * server in batches of 10 and drained by pollVideo.
 */
package com.mg.xyvideo.module.home.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import cn.jzvd.JZUtils
import cn.jzvd.Jzvd

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.erongdu.wireless.network.entity.HttpResult
import com.erongdu.wireless.tools.log.Logger
import com.erongdu.wireless.tools.utils.ToastUtil
import com.mg.extenstions.await
import com.mg.extenstions.launch
import com.mg.global.ADName
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.MyApplication
import com.mg.xyvideo.R
import com.mg.xyvideo.common.BToast
import com.mg.xyvideo.common.ConstHelper
import com.mg.xyvideo.common.SensorsUtils
import com.mg.xyvideo.common.VideoCollectedIdSP
import com.mg.xyvideo.common.ad.HomeItemBannerAdManager
import com.mg.xyvideo.common.ad.IVideoAdCloseCallback
import com.mg.xyvideo.common.ad.helper.AdAllHelper
import com.mg.xyvideo.common.ad.helper.AdAllListener
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.databinding.ItemVideoHomeAdBinding
import com.mg.xyvideo.databinding.ItemVideoHomeBinding
import com.mg.xyvideo.event.EventHomeListH5AdStatus
import com.mg.xyvideo.event.VideoLikeEvent
import com.mg.xyvideo.module.common.LoginUtils
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.module.home.ActivityHomeVideoDetail
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.module.home.data.VideoCatBean
import com.mg.xyvideo.module.home.data.VideoGatherVoBean
import com.mg.xyvideo.module.home.data.VideoHomeListBean
import com.mg.xyvideo.module.home.data.VideoListBean
import com.mg.xyvideo.module.login.LoginActivity
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.module.mine.data.VideoDataDbManager
import com.mg.xyvideo.module.share.dataModel.ShareInfo
import com.mg.xyvideo.module.smallvideo.ParamsStoreVideo
import com.mg.xyvideo.network.RDClient
import com.mg.xyvideo.network.api.CommonService
import com.mg.xyvideo.utils.AndroidUtils
import com.mg.xyvideo.utils.ApkUtils
import com.mg.xyvideo.utils.ImageUtil
import com.mg.xyvideo.utils.UIUtils
import com.mg.xyvideo.utils.VideoPlayerHelper
import com.mg.xyvideo.utils.binding.StringUtils
import com.mg.xyvideo.utils.log.LogUtil
import com.mg.xyvideo.utils.umeng.UmengPointClick
import com.mg.xyvideo.views.dialog.VideoMoreDialog
import com.mg.xyvideo.views.dialog.VideoMoreDialogTwo
import com.mg.xyvideo.views.player.VideoHomePlayer
import com.mg.xyvideo.views.player.VideoPlayController
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.nativ.NativeUnifiedADData

import java.util.ArrayList
import java.util.HashMap

import kotlin.jvm.JvmField

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

import org.greenrobot.eventbus.EventBus

import retrofit2.Response

/**
 * @desc video list
 */
class VideoListAdapter : BaseMultiItemQuickAdapter<VideoBean, VideoListAdapter.Holder>,
    LifecycleObserver {
    /**
     * Strip adapter of the collection row whose video changed most recently. Each row's strip
     * scroll listener reads this one adapter-wide field when it loads more episodes, not a per-row
     * copy.
     */
    @JvmField
    var videoHomeItemListAdapter: VideoHomeItemListAdapter? = null
    /**
     * Read only by onResume and onStop. bindItem works with local bindings of the same name and
     * never assigns this field.
     */
    private var binding: ItemVideoHomeBinding? = null

    /**
     * Row index and video that the next handleActionResult applies to. Each on*Click handler sets
     * both before sending its action, and the handler reads them again once the request returns.
     */
    private var position = 0
    private var currentVideo: VideoBean? = null
    /**
     * The video item bound most recently. randomVideosCall sends its gatherId with every
     * random-video request.
     */
    private var lastVideo: VideoBean? = null
    var shareWechatListener: IClickShareWechat? = null
    /**
     * For unlocked rows, selects player source "12" instead of "11".
     */
    var isFromDetail = false
    var itemClickListener: IItemClick? = null
    /**
     * One-shot flags set by requestPlayerRefresh. The next video row that binds consumes them, and
     * isStatusFour decides whether that bind starts playback.
     */
    private var needPlayerReset = false
    private var isStatusFour = false
    /**
     * Native ad data kept after a successful load, so resumePlayers can resume it and
     * releaseNativeAds can destroy it.
     */
    private var nativeAdList: MutableList<NativeUnifiedADData> = ArrayList()
    /**
     * Queue of random videos filled by loadAnotherData and loadReplaceAnotherData, and served
     * front first by pollVideo.
     */
    val pendingVideos: MutableList<VideoBean> = mutableListOf()
    /**
     * Keyed by adapter position. A true entry makes the next bind of that row start playback, and
     * the entry is then removed.
     */
    val autoPlayMap: MutableMap<Int, Boolean> = HashMap()
    /**
     * Adapter position of the row whose episode strip was set up last, or -1 before any. Players
     * read it through the controller's getPlayingPosition.
     */
    private var playingPosition = -1
    /**
     * Playback position in the player's units, keyed by adapter position. It is written through
     * the controller or savePlayPosition, and getPlayPosition returns 0 when a row has no entry.
     */
    private val playPositionMap: MutableMap<Int, Long> = HashMap()
    /**
     * A player is added on the first bind of its holder, and resumePlayers resumes each entry.
     */
    private val players: MutableList<VideoHomePlayer> = mutableListOf()
    /**
     * Source tag passed to UmengPointClick for detail clicks and to openVideoDetailOf when the
     * detail strip is tapped.
     */
    var fromSource = ""
    /**
     * Shared by every row's strip. It is cleared when a strip asks for more episodes and set again
     * in fetchVideosByHomePage's finally block, so only one episode page request runs at a time
     * across the list.
     */
    private var canLoadMore = true
    /**
     * Row that starts playing when it is next bound. setHighlightPosition sets it, and it goes
     * back to -1 once used.
     */
    private var highlightPosition = -1
    /**
     * Row that last reported through showBannerAd. When another row reports, this row is rebound
     * so its banner state is redrawn.
     */
    private var lastClickPosition = -1
    /**
     * Owner whose lifecycle events this adapter observes; the adapter stops observing when the
     * owner is destroyed.
     */
    var lifecycleOwner: LifecycleOwner
    /**
     * Used for drawables, colors, toasts, dialogs and detail launches, mostly through !!. Dialogs
     * cast it to BaseActivity.
     */
    private var activity: FragmentActivity? = null
    private var videoCatBean: VideoCatBean
    /**
     * Passed on to VideoMoreDialog together with the row position.
     */
    private val index: Int
    /**
     * When true, rows hide the detail link and the ad divider, the player uses source "30", and
     * banners, the dark overlay and the episode strip are skipped.
     */
    private var isLock = false

    /**
     * Registers the two row layouts, starts filling pendingVideos with up to 10 videos, and begins
     * observing the owner. isLock keeps its default of false here.
     */
    constructor(
        activity: FragmentActivity,
        lifecycleOwner: LifecycleOwner,
        data: List<VideoBean>?,
        index: Int,
        videoCatBean: VideoCatBean,
    ) : super(data) {
        this.lifecycleOwner = lifecycleOwner
        this.activity = activity
        this.videoCatBean = videoCatBean
        this.index = index
        // bindItem branches on these type numbers: 1 is an ad row, 2 is a video row.
        addItemType(1, R.layout.item_video_home_ad)
        addItemType(2, R.layout.item_video_home)
        loadAnotherData(10)
        lifecycleOwner.lifecycle.addObserver(this@VideoListAdapter)
    }

    /**
     * Same as the first constructor, but sets isLock before anything is bound, so the first binds
     * already use lock mode.
     */
    constructor(
        activity: FragmentActivity,
        lifecycleOwner: LifecycleOwner,
        data: List<VideoBean>?,
        index: Int,
        videoCatBean: VideoCatBean,
        isLock: Boolean,
    ) : super(data) {
        this.lifecycleOwner = lifecycleOwner
        this.isLock = isLock
        this.activity = activity
        this.videoCatBean = videoCatBean
        this.index = index
        addItemType(1, R.layout.item_video_home_ad)
        addItemType(2, R.layout.item_video_home)
        loadAnotherData(10)
        this.lifecycleOwner.lifecycle.addObserver(this@VideoListAdapter)
    }

    /**
     * Full-bind path, reached through super.onBindViewHolder when no payload is given.
     */
    override fun convert(holder: Holder, item: VideoBean?) {
        bindItem(holder, item)
    }


    /**
     * Every bind goes through updateLikeState. It falls back to the full bind only when payloads
     * is empty.
     */
    override fun onBindViewHolder(
        holder: Holder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        updateLikeState(holder, position, payloads)
    }

    /**
     * Recycling clears per-row ad state before the holder is reused.
     */
    override fun onViewRecycled(holder: Holder) {
        releaseHolder(holder)
    }

    /**
     * Removes and returns the head of pendingVideos, or returns null when the queue is empty.
     * After the removal, two or fewer videos left triggers a request for 10 more. For example,
     * with 3 queued the call returns the first, leaves 2 and starts a fetch. Every call on an
     * empty queue also starts a fetch.
     */
    fun pollVideo(): VideoBean? {
        var bean: VideoBean? = null
        if (pendingVideos.size > 0) {
            bean = pendingVideos[0]
            pendingVideos.removeAt(0)
        }
        if (pendingVideos.size <= 2) {
            loadAnotherData(10)
        }
        return bean
    }

    /**
     * Does nothing unless the adapter-level binding field holds a binding with a player. In that
     * case it resumes that player's ad timer and the video held by VideoPlayerHelper.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(owner: LifecycleOwner) {
        if (binding != null) {
            if (binding!!.player != null) {
                binding!!.player.resumeAdTimer()
                VideoPlayerHelper.resumeVideo()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(owner: LifecycleOwner) {
    }

    /**
     * Stops observing, so the owner's lifecycle no longer holds a reference to this adapter.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    /**
     * Cancels the ad timer of the adapter-level binding's player, only when that field is set.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(owner: LifecycleOwner) {
        if (binding != null) {
            binding!!.player?.cancelAdTimer()
        }
    }

    /**
     * Inflates through data binding and keeps the binding in the root view's tag under R.id.item,
     * which Holder reads back. A layout without data binding falls back to the plain inflate, and
     * Holder's getters must not be used for such a row.
     */
    override fun getItemView(layoutResId: Int, parent: ViewGroup): View {
        val binding: ViewDataBinding? =
            DataBindingUtil.inflate<ViewDataBinding>(mLayoutInflater, layoutResId, parent, false)
        if (binding != null) {
            val view = binding.root
            view.setTag(R.id.item, binding)
            return view
        }
        return super.getItemView(layoutResId, parent)
    }

    /**
     * 更新点赞的状态
     */
    fun updateLikeState(holder: Holder, position: Int, payloads: MutableList<Any>) {
        // Payload updates come from handleActionResult's notifyItemChanged(position,
        // currentVideo). Only the praise icon, count and color are redrawn, and they are read from
        // data[position], not from the payload. For example, a like that moves loveCount from 5 to
        // 6 shows the red icon and "6" without rebinding the player.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        val bean = data[position]

        if (bean != null) {

            // For an unliked video the light icon and color are set first; in dark mode both are
            // then replaced by the dark pair.
            if ("0" == bean.love) {
                holder.binding.ivVideoPraise.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity!!,
                        R.mipmap.ic_video_praise
                    )
                )
                holder.binding.tvVideoPraise.text = "" + bean.loveCount
                ImageUtil.setTextColor(holder.binding.tvVideoPraise, R.color.c333333)
                if(ConstHelper.isDarkMode()){
                    holder.binding.ivVideoPraise.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity!!,
                            R.mipmap.ic_video_praise_dark
                        )
                    )
                    ImageUtil.setTextColor(holder.binding.tvVideoPraise, R.color.color_767A7D)
                }
            } else {
                holder.binding.ivVideoPraise.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity!!,
                        R.mipmap.ic_video_praise_red
                    )
                )
                holder.binding.tvVideoPraise.text = "" + bean.loveCount
                ImageUtil.setTextColor(holder.binding.tvVideoPraise, R.color.color_theme)
            }
        }
    }

    /**
     * Video rows (type 2) set up the player, counters, click handlers, a playback controller, the
     * episode strip and theme colors. Ad rows (type 1) get theme colors, an ad load from index 0
     * and a more-menu. A holder of any other type only hides its episode group.
     */
    @SuppressLint("NewApi", "SetTextI18n")
    protected fun bindItem(helper: Holder?, item: VideoBean?) {

        val itemViewType = helper?.itemViewType
        // Every type except 1 takes this branch, including a null holder. Inside it, only type 2
        // is bound as a video.
        if (itemViewType == null || 1 != itemViewType) {  //视频
            if (itemViewType == null || 2 != itemViewType) {
                helper?.binding?.groupItemVideoList?.visibility = View.GONE
            } else {
                val binding = helper!!.binding
                // The player receives the item with the row index, plus a reference back to this
                // adapter.
                binding.player.setVideoData(item, helper.adapterPosition)
                binding.player.setListAdapter(this@VideoListAdapter)


                binding.layoutToDetail.visibility = if (isLock) View.GONE else View.VISIBLE
                binding.tvTime.visibility = View.VISIBLE
                binding.tvTime.text = item?.videoTime
                binding.itemBottomBannerAdGroup.visibility = View.GONE
                // A reused holder may still hold the previous row's bottom banner. A
                // UnifiedBannerView is destroyed before the container is emptied, so it is not
                // just detached.
                if (binding.mainVideoItemBottomAdRootRl.childCount != 0) {
                    val view = binding.mainVideoItemBottomAdRootRl.getChildAt(0)
                    if (view is UnifiedBannerView) {
                        view.destroy()
                    }
                    binding.mainVideoItemBottomAdRootRl.removeAllViews()
                }

                binding.tvVideoPraise.text = "" + item?.loveCount
                binding.tvVideoComment.text = item?.commentCount.toString() + ""
                // The layout's binding shows the count only when the video has comments.
                binding.video = item
                binding.tvLookNum.text = StringUtils.formatCount(item!!.watchCount)
                if (itemClickListener != null && "" != item.bsyAudioUrl) {
                    binding.player.setItemClick(itemClickListener)
                }
                binding.ivWechatShare.visibility = View.VISIBLE
                binding.llVideoListTitle.visibility = View.GONE
                binding.llLookNum.visibility = View.VISIBLE
                // Recorded for randomVideosCall, which sends this item's gatherId with the next
                // request for random videos.
                lastVideo = item
                // Each player instance is kept once, so resumePlayers can resume ads on every
                // player that was ever bound, whether or not its row is still visible.
                if (!players.contains(binding.player)) players.add(binding.player)
                binding.player.visibility = View.VISIBLE
                binding.player.fullAdRoot.visibility = View.GONE

                // The source tag depends on mode: "30" when locked; otherwise "11" in the list or
                // "12" when isFromDetail is set.
                binding.player.setLock(isLock)
                if (isLock) {
                    binding.player.setFrom("30")
                } else {
                    if (!isFromDetail) binding.player.setFrom("11") else binding.player.setFrom("12")
                }
                ImageUtil.loadImage(item.bsyImgUrl, binding.player.thumbImageView)
                try {
                    // The transition name pairs with startWithTransition in openVideoDetailOf. The
                    // catch covers platforms where the setter is missing.
                    if (AndroidUtils.isAboveLollipop() && binding.player != null) {
                        binding.player.transitionName = "player"
                    }
                } catch (e: NoSuchMethodError) {
                }

                try {
                    // Restores the progress saved for this video id in ParamsStoreVideo. A failing
                    // lookup is ignored and leaves the player's duration as it was.
                    binding.player?.duration = ParamsStoreVideo.getProgress("" + item.id)
                    LogUtil.e("当前进度---- " + binding.player?.duration)
                } catch (e: Exception) {

                }
                // The proxy receives an empty string when bsyUrl is null or empty.
                val proxyUrl = MyApplication.getProxy(activity!!).getProxyUrl(if (TextUtils.isEmpty(item.bsyUrl)) "" else item.bsyUrl)

                binding.player.setUp(proxyUrl, item.title, Jzvd.SCREEN_NORMAL)
                binding.player.setSource(10)
                binding.player.setActivity(activity)
                // When the player's full-screen ad closes, the player is shown again and the ad
                // root hidden. This is the same state each bind sets just above.
                binding.player.setiVideoAdCloseCallback(object : IVideoAdCloseCallback {
                    override fun onAdClose() {
                        binding.player.visibility = View.VISIBLE
                        binding.player.fullAdRoot.visibility = View.GONE
                    }

                })

                //自动播放
                if (autoPlayMap[helper.adapterPosition] != null) {
                    // Autoplay fires once: a true entry starts the video and is removed, so a
                    // later bind of this row does not restart it. A false entry stays in the map.
                    // When the item carries episodes, the strip is shown and scrolled to
                    // videoListPosition, which was set when that episode was tapped in the strip.
                    val autoPlay = autoPlayMap[helper.adapterPosition]!!
                    if (autoPlay) {
                        binding.player.startVideo()
                        autoPlayMap.remove(helper.adapterPosition)
                        if (item.videoGatherVoBean != null && item.videoGatherVoBean?.searchData != null && item.videoGatherVoBean?.searchData!!.isNotEmpty()) {
                            binding.groupItemVideoList.visibility = View.VISIBLE
                            binding.rvItemVideoList.scrollToPosition(item.videoListPosition)
                        }
                    }
                }

                // One-shot start for the row named by setHighlightPosition; the reset to -1 keeps
                // later binds from starting it again.
                if (highlightPosition == helper.adapterPosition) {
                    highlightPosition = -1
                    binding.player.startVideo()
                }
                // The first video row bound after requestPlayerRefresh consumes the flag; only a
                // status of 4 makes it start.
                if (needPlayerReset) {
                    needPlayerReset = false
                    if (isStatusFour) binding.player.startVideo()
                }

                //设置播放控制器
                val adapter = this@VideoListAdapter
                val holder: Holder = helper
                // The controller is replaced on every bind. Its callbacks capture this bind's
                // item, binding and holder, and read the holder's adapterPosition at the moment
                // they run, so they follow the row if it moves.
                binding.player.setmController(object : VideoPlayController {
                    override fun onRefreshAd(index: Int, step: String, activity: Activity?) {
                    }

                    override fun playAt(i: Int) {
                    }

                    override fun getPlayingPosition(): Int {
                        return playingPosition
                    }

                    override fun playNext() {
                    }

                    // Looks up the position saved under the row's current index, or 0L when none
                    // was saved.
                    override fun getPlayPosition(): Long {
                        if (playPositionMap[helper.adapterPosition] != null) {
                            return playPositionMap[helper.adapterPosition]!!
                        }
                        return 0L
                    }

                    // Stores the position, then setData puts the same item back at this index,
                    // which rebinds the row. A null item throws only after the position is stored.
                    override fun savePlayPosition(position: Long) {
                        playPositionMap[helper.adapterPosition] = position
                        if (item == null) throw NullPointerException()
                        setData(helper.adapterPosition, item)
                    }

                    override fun isInteractive(): Boolean {
                        return false
                    }

                    // Runs when the player switches to a video. It hides the dark overlay and
                    // posts EventHomeListH5AdStatus(false), the counterpart of onAdStart's true.
                    // It then rebinds the player to the new bean and hides the duration label.
                    override fun onVideoChanged(bean: VideoBean?) {
                        binding.imgDarkAlpha.visibility = View.GONE
                        EventBus.getDefault().post(
                            EventHomeListH5AdStatus(false)
                        )
                        binding.player.setVideoData(
                            bean,
                            holder.adapterPosition
                        )
                        binding.tvTime.visibility = View.GONE
                        // 同步广告状态
                        item?.apply {
                            // The row item takes over the ad flags of the bean now playing, so the
                            // isAd checks below reflect the switched video.
                            this.isAd = bean!!.isAd
                            this.isChangeAd = bean.isChangeAd
                        }
                        //更新数据
                        VideoDataDbManager.insert(item!!, 10)
                        // After the item is written to VideoDataDbManager under 10, action "30" is
                        // sent. handleActionResult makes no row change for "30". The watch count
                        // then rises by one locally.
                        adapter.onNotInterestedClick(item, holder.adapterPosition)
                        item?.apply {
                            this.watchCount++
                        }
                        binding.ivWechatShare.setOnClickListener {
                            adapter.shareWeChat(item)
                        }
                        // 神策数据上报
                        var pageType = "短视频列表"
                        // Page type for SensorsUtils is the list name, with the home-recommend
                        // suffix when isHomeRecommend is "true". Lock mode overrides it with "锁屏".
                        // Ads are not tracked.
                        if (!TextUtils.isEmpty(item.isHomeRecommend) && item.isHomeRecommend == "true") {
                            pageType = "短视频列表-首页推荐"
                        }
                        val stringGatherId = item.getStringGatherId()
                        val gatherTitle = item.getGatherTitle()
                        val checkIsGatherId = item.checkIsGatherId()
                        if (!item.isAd) {
                            SensorsUtils
                                .trackVideoPlay(
                                    item.id.toString(),
                                    "短视频",
                                    if (adapter.isLock) "锁屏" else pageType,
                                    if (item.catName == null) "" else item.catName,
                                    false,
                                    stringGatherId,
                                    gatherTitle,
                                    checkIsGatherId
                                )
                        }
                        // 合集视频列表

                        if (!adapter.isLock &&
                            (SharedBaseInfo.instance.netTeensModelSwitch == 0 || SharedBaseInfo.instance.localTeensModelSwitch == 0)
                            && item.gatherId != null && (item.gatherId == null || item.gatherId != 0) &&
                            item.videoGatherVoBean != null && !item.videoGatherVoBean?.searchData.isNullOrEmpty()
                            && !item.videoGatherVoBean!!.searchData.isNullOrEmpty()
                        ) {
                            // Reached only when the list is unlocked, either teens switch is 0,
                            // gatherId is set and not 0, and the item has episodes in searchData.
                            val searchData = item.videoGatherVoBean!!.searchData
                            // Each episode gets the row's gatherId and a new VideoGatherVoBean
                            // built from the row's paging values and the same list. A tapped
                            // episode can then replace the row and still carry the whole strip.
                            for (j in searchData.indices) {
                                val (totalPage, currentPage, pageSize, list) = item.videoGatherVoBean!!
                                val videoBean = searchData[j]
                                videoBean.gatherId = item.gatherId
                                videoBean.videoGatherVoBean = VideoGatherVoBean(
                                    totalPage,
                                    currentPage,
                                    pageSize,
                                    list
                                )
                            }

                            // A new strip adapter is made on every video change and stored in the
                            // adapter-wide field that the scroll listeners read.
                            binding.groupItemVideoList.visibility = View.VISIBLE
                            binding.rvItemVideoList.layoutManager =
                                LinearLayoutManager(holder.binding.root.context, RecyclerView.HORIZONTAL, false)
                            adapter.videoHomeItemListAdapter =
                                VideoHomeItemListAdapter(R.layout.item_home_list_video, searchData)
                            binding.rvItemVideoList.adapter =
                                adapter.videoHomeItemListAdapter
                            // If a different row held the strip before, that row is rebound so it
                            // redraws from its own data. This row then becomes playingPosition.
                            if (adapter.playingPosition != -1 && holder.adapterPosition != adapter.playingPosition) {
                                adapter.notifyItemChanged(adapter.playingPosition)
                            }
                            //记录剧集的父视频position
                            adapter.playingPosition = holder.adapterPosition

                            //锚定当前位置
                            for (i in searchData.indices) {
                                // Scrolls to the first episode whose title equals the item's
                                // title. With no match, the strip stays at its start.
                                if (item.title == searchData[i].title) {
                                    binding.rvItemVideoList.scrollToPosition(i)
                                    break
                                }
                            }
                            // 监听合集视频的点击事件

                            adapter.videoHomeItemListAdapter!!.setOnItemClickListener { _, _, position ->
                                if (!item.isAd) {//广告 不允许被点击
                                    // A tap on an episode in a non-ad row works as follows. Only
                                    // the tapped episode is marked current, and it is set to
                                    // autostart at its strip index. It gets the row's gatherId and
                                    // a VideoGatherVoBean over the strip's data. The row is then
                                    // flagged in autoPlayMap, and the row's item is replaced with
                                    // the episode. For example, tapping strip index 3 in row 5
                                    // sets autoPlayMap[5] = true; setData(5, bean) then rebinds
                                    // row 5, and that bind starts the episode and scrolls the
                                    // strip to 3.
                                    for (b in adapter.videoHomeItemListAdapter!!.data) {
                                        if (b.isCurrentVideo) {
                                            b.isCurrentVideo = false
                                        }
                                    }

                                    val bean =
                                        adapter.videoHomeItemListAdapter!!.data[position]
                                    bean.isAutoStartPlay = true
                                    bean.videoListPosition = position
                                    bean.isCurrentVideo = true
                                    val (totalPage, currentPage, pageSize) = item.videoGatherVoBean!!
                                    bean.gatherId = item.gatherId
                                    bean.videoGatherVoBean = VideoGatherVoBean(
                                        totalPage,
                                        currentPage,
                                        pageSize,
                                        adapter.videoHomeItemListAdapter!!.data
                                    )
                                    adapter.autoPlayMap.put(
                                        holder.adapterPosition,
                                        true
                                    )
                                    adapter.setData(holder.adapterPosition, bean)
                                }

                            }
                        }
                    }

                    // Ad playback dims the row only in taste mode. EventHomeListH5AdStatus(true)
                    // is posted in every case.
                    override fun onAdStart() {
                        if (ConstHelper.isTasteModel()) {
                            holder.binding.imgDarkAlpha.visibility = View.VISIBLE
                        }
                        EventBus.getDefault()
                            .post(
                                EventHomeListH5AdStatus(true)
                            )
                    }

                    override fun showTime() {
                        holder.binding.tvTime.visibility = View.VISIBLE
                    }

                    override fun hideTime() {
                        holder.binding.tvTime.visibility = View.GONE
                    }

                    override fun showDarkAlpha() {
                        if (ConstHelper.isTasteModel()) {
                            holder.binding.imgDarkAlpha.visibility = View.VISIBLE
                        }
                    }

                    // Before this row's banner is decided, the previously reporting row is rebound
                    // if it is different and still inside the data. During a layout pass,
                    // RecyclerView does not accept change notifications, so the rebind and the
                    // bookkeeping are posted until after layout. This row then becomes
                    // lastClickPosition. The banner shows only when no full-screen ad is up, the
                    // list is unlocked and HomeItemBannerAdManager.shouldShowBanner agrees;
                    // otherwise the banner group is hidden.
                    override fun showBannerAd(
                        videoBean: VideoBean,
                        isFullScreenAdShow: Boolean
                    ) {
                        // 刷新上次点击的条目
                        if (adapter.lastClickPosition != -1 && adapter.lastClickPosition != holder.adapterPosition
                            && adapter.lastClickPosition < adapter.data.size
                        ) {
                            if (adapter.recyclerView.isComputingLayout) {
                                adapter.recyclerView
                                    .post {
                                        adapter.notifyItemChanged(adapter.lastClickPosition)
                                        adapter.lastClickPosition = holder.adapterPosition
                                    }
                            } else {
                                adapter.notifyItemChanged(adapter.lastClickPosition)
                                adapter.lastClickPosition = holder.adapterPosition
                            }
                        } else {
                            adapter.lastClickPosition = holder.adapterPosition
                        }
                        //展示正文banner广告
                        if (!isFullScreenAdShow && !adapter.isLock && HomeItemBannerAdManager.shouldShowBanner(
                                videoBean,
                                adapter.isLock
                            )
                        ) {
                            HomeItemBannerAdManager.showBanner(
                                adapter.activity!!, holder.binding, videoBean,
                                0
                            )
                        } else {
                            holder.binding.itemBottomBannerAdGroup.visibility = View.GONE
                        }
                    }

                    // Opens the detail with source "53", which openVideoDetailOf passes on
                    // unchanged as the detail's from type.
                    override fun reportVideoEvent(videoBean: VideoBean) {
                        adapter.openVideoDetailOf(
                            holder,
                            videoBean,
                            "53"
                        )
                    }
                })
                // Liking a video that is not yet liked posts VideoLikeEvent with the button's
                // screen coordinates for the floating heart. In unlocked collection rows the like
                // targets the episode in swithVideoBean; otherwise it targets the row item.
                helper.binding.llVideoPraise.setOnClickListener {
                    // 飘心View
                    if ("0" == item.love) {
                        val location = IntArray(2)
                        it.getLocationOnScreen(location)
                        EventBus.getDefault()
                                .post(
                                        VideoLikeEvent(
                                                location[0],
                                                location[1]
                                        )
                                )
                    }
                    val swithVideoBean = item.swithVideoBean
                    if (!isLock && item.checkIsGatherId() && swithVideoBean != null) {
                        onLikeClick(swithVideoBean, helper.adapterPosition)
                    } else {
                        onLikeClick(item, helper.adapterPosition)
                    }
                }
                // Ads ignore the tap. Progress is saved one second ahead under the player's
                // current URL, and any failure leaves duration at 0. Items with gatherId above 0
                // and a swithVideoBean open the detail of that episode; others open the row item.
                // Both open with source "20" after all players are released.
                helper.binding.llVideoComment.setOnClickListener {
                    if (item.isAd) return@setOnClickListener
                    var isTogether = false
                    var duration: Long = 0
                    try {
                        duration =
                            helper.binding.player.currentPositionWhenPlaying
                        JZUtils.saveProgress(
                                activity,
                                helper.binding.player.jzDataSource.currentUrl,
                                duration + 1000
                        )
                    } catch (e: Exception) {

                    }
                    val swithVideoBean = item.swithVideoBean
                    if (item.gatherId != null && item.gatherId!! > 0 && swithVideoBean != null) {
                        isTogether = true
                    }
                    if (isTogether) {
                        Jzvd.releaseAllVideos()
                        ActivityHomeVideoDetail.startWithDuration(
                                activity,
                                swithVideoBean,
                                videoCatBean,
                                true,
                                duration,
                                "20"
                        )
                        UmengPointClick
                                .videoDetailClick(
                                        activity!!,
                                        "" + swithVideoBean!!.id,
                                        fromSource,
                                        if (TextUtils.isEmpty(swithVideoBean.catName)) "" else swithVideoBean.catName,
                                        "" + item.catId
                                )
                    } else {
                        Jzvd.releaseAllVideos()
                        ActivityHomeVideoDetail.startWithDuration(
                                activity,
                                item,
                                videoCatBean,
                                true,
                                duration,
                                "20"
                        )
                        UmengPointClick
                                .videoDetailClick(
                                        activity!!,
                                        "" + item.id, fromSource, if (TextUtils.isEmpty(
                                        item.catName
                                )
                                ) "" else item.catName, "" + item.catId
                                )
                    }
                }
                // The dialog acts on the episode for collection items and on the row item
                // otherwise. Its callbacks route back to this adapter with the dialog's position.
                // "Not interested" shows a toast and sends dislike action "60", which removes the
                // row when it is applied.
                helper.binding.ivVideoMore.setOnClickListener {
                    val dialog: VideoMoreDialog
                    val swithVideoBean = item.swithVideoBean
                    if (item.checkIsGatherId() && swithVideoBean != null) {
                        UmengPointClick.videoMoreClick(activity!!, "1", "" + swithVideoBean.id)
                        dialog = VideoMoreDialog.newInstance(swithVideoBean, helper.adapterPosition, 10, index)
                    } else {
                        UmengPointClick.videoMoreClick(activity!!, "1", "" + item.id)
                        dialog = VideoMoreDialog.newInstance(item, helper.adapterPosition, 10, index)
                    }
                    dialog.show(
                            (activity as BaseActivity).supportFragmentManager,
                            VideoMoreDialog::class.java.simpleName
                    )

                    dialog.setTypeClickListener(object : VideoMoreDialog.TypeClickListener {
                        override fun onLoveClick(videoBean: VideoBean, position: Int) {
                            onLikeClick(videoBean, position)
                        }

                        override fun onCollectClick(videoBean: VideoBean, position: Int) {
                            this@VideoListAdapter.onCollectClick(videoBean, position)
                        }

                        override fun onNotInterestedClick(videoBean: VideoBean, position: Int) {
                            BToast.show(activity, "将减少此类型推荐")
                            onDislikeClick(videoBean, position)
                        }

                        override fun onReportClick(videoBean: VideoBean, position: Int) {
                            this@VideoListAdapter.onReportClick(videoBean, position)
                        }

                        override fun onCancel() {

                        }
                    })
                }

                //合集列表滑到两端时，加载更多合集数据
                // A reused holder drops the listener it was given for its previous video.
                helper.binding.rvItemVideoList.clearOnScrollListeners()
                // When a strip comes to rest on its last fully visible episode after a forward
                // drag, the page after it is requested. When it rests on its first episode after a
                // backward drag, the page before it is requested. The edge episode's totalWeight
                // goes with each request, and canLoadMore blocks a second request until the first
                // finishes.
                helper.binding.rvItemVideoList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    // Direction of the last scroll step, taken from onScrolled's dx; a new
                    // holder's listener starts with false.
                    var scrolledDown = false
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        try {
                            val layoutManager =
                                recyclerView.layoutManager as LinearLayoutManager?
                            if (layoutManager != null) {
                                // Only the idle state is checked, so a fling triggers at most one
                                // request, once it stops.
                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    val topPosition: Int
                                    val lastVisibleItem =
                                        layoutManager.findLastCompletelyVisibleItemPosition()
                                    val totalItemCount = layoutManager.itemCount
                                    topPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                                    // For example, with 8 episodes a forward drag that ends with
                                    // index 7 fully visible matches 8 - 1 and loads the following
                                    // page, which is inserted at index 8.
                                    if (lastVisibleItem == totalItemCount - 1 && scrolledDown && canLoadMore) {
                                        canLoadMore = false
                                        val tempData =
                                            videoHomeItemListAdapter!!.data
                                        if (tempData == null || tempData.size == 0) return  //防止为null 异常
                                        val bean =
                                            tempData[tempData.size - 1]
                                        val totalWeight = bean.totalWeight
                                        loadVideosByHomePage(
                                            videoHomeItemListAdapter,
                                            item,
                                            "left",
                                            totalWeight,
                                            totalItemCount
                                        )
                                    } else if (topPosition == 0 && !scrolledDown && canLoadMore) {
                                        canLoadMore = false
                                        val tempData =
                                            videoHomeItemListAdapter!!.data
                                        if (tempData == null || tempData.size == 0) return  //防止为null 异常
                                        val bean = tempData[0]
                                        val totalWeight = bean.totalWeight
                                        loadVideosByHomePage(
                                            videoHomeItemListAdapter,
                                            item,
                                            "right",
                                            totalWeight,
                                            totalItemCount
                                        )
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // A positive dx means the strip moved toward later episodes. A step with dx of
                    // 0 also sets the flag to false.
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // 横向向后滑动为 true
                        scrolledDown = dx > 0
                    }
                })
                // Change animations are off, so rebinding strip items after an episode tap does
                // not cross-fade them.
                val itemAnimator = helper.binding.rvItemVideoList.itemAnimator as SimpleItemAnimator?
                itemAnimator!!.supportsChangeAnimations = false

                helper.binding.ivWechatShare.setOnClickListener {
                    shareWeChat(item)
                }
                // Ads do not open the detail. Other items open it with fromSource, which
                // openVideoDetailOf turns into "20" unless it is "53".
                helper.binding.layoutToDetail.setOnClickListener {
                    if (item.isAd) return@setOnClickListener
                    openVideoDetailOf(helper, item, fromSource)
                }

                // The theme block sets the praise icon to its unliked look. The like-state block
                // after it must run second to show the real state. In dark mode the dim overlay
                // shows only when unlocked.
                if (ConstHelper.isDarkMode()) {
                    binding.imgDarkAlpha.visibility = if (isLock) View.GONE else View.VISIBLE
                    binding.layoutToDetail.setBackgroundResource(R.color.dark_theme_bg)
                    binding.rvItemVideoList.setBackgroundResource(R.color.dark_theme_bg)
                    binding.layoutVideoBottom.setBackgroundResource(R.color.dark_theme_bg)
                    activity?.let {
                        binding.ivLookNum.setImageDrawable(
                            ContextCompat.getDrawable(
                                it, R.mipmap.iv_look_num_dark
                            )
                        )
                        binding.ivVideoPraise.setImageDrawable(
                            ContextCompat.getDrawable(
                                it,
                                R.mipmap.ic_video_praise_dark
                            )
                        )
                        binding.ivVideoComment.setImageDrawable(
                            ContextCompat.getDrawable(
                                it,
                                R.mipmap.ic_video_comment_dark
                            )
                        )
                        binding.ivVideoMore.setImageDrawable(
                            ContextCompat.getDrawable(
                                it,
                                R.mipmap.ic_video_more_dark
                            )
                        )
                        binding.ivVideoListTitle.setImageDrawable(
                            ContextCompat.getDrawable(
                                it, R.mipmap.iv_video_list_title_dark
                            )
                        )
                        binding.tvLookNum.setTextColor(ContextCompat.getColor(it, R.color.color_646464))
                        binding.tvVideoPraise.setTextColor(ContextCompat.getColor(it, R.color.color_646464))
                        binding.tvVideoComment.setTextColor(ContextCompat.getColor(it, R.color.color_646464))
                        binding.tvVideoListTitle.setTextColor(ContextCompat.getColor(it, R.color.color_646464))
                        binding.tvWechatShare.setTextColor(ContextCompat.getColor(it, R.color.color_646464))
                        binding.player.setDarkProgress(true)
                    }

                } else {
                    binding.layoutToDetail.setBackgroundResource(R.color.white)
                    binding.rvItemVideoList.setBackgroundResource(R.color.white)
                    binding.layoutVideoBottom.setBackgroundResource(R.color.white)
                    binding.imgDarkAlpha.visibility = View.GONE
                    activity?.let {
                        binding.ivLookNum.setImageDrawable(
                            ContextCompat.getDrawable(
                                it, R.mipmap.iv_look_num
                            )
                        )
                        binding.ivVideoPraise.setImageDrawable(
                            ContextCompat.getDrawable(
                                it,
                                R.mipmap.ic_video_praise
                            )
                        )
                        binding.ivVideoComment.setImageDrawable(
                            ContextCompat.getDrawable(
                                it,
                                R.mipmap.ic_video_comment
                            )
                        )
                        binding.ivVideoMore.setImageDrawable(
                            ContextCompat.getDrawable(
                                it,
                                R.mipmap.ic_video_more
                            )
                        )
                        binding.ivVideoListTitle.setImageDrawable(
                            ContextCompat.getDrawable(
                                it, R.mipmap.iv_video_list_title
                            )
                        )
                        binding.tvLookNum.setTextColor(ContextCompat.getColor(it, R.color.color_1C1C1C))
                        binding.tvVideoPraise.setTextColor(ContextCompat.getColor(it, R.color.color_1C1C1C))
                        binding.tvVideoComment.setTextColor(ContextCompat.getColor(it, R.color.color_1C1C1C))
                        binding.tvVideoListTitle.setTextColor(ContextCompat.getColor(it, R.color.color_1C1C1C))
                        binding.tvWechatShare.setTextColor(ContextCompat.getColor(it, R.color.color_1C1C1C))
                        binding.player.setDarkProgress(false)
                    }

                }
                // Runs after the theme block, so a liked video ends up with the red icon and theme
                // color instead of the theme's unliked icon.
                if ("0" == item.love) {
                    val binding = helper.binding
                    if(ConstHelper.isDarkMode()){
                        binding.ivVideoPraise.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity!!,
                                R.mipmap.ic_video_praise_dark
                            )
                        )
                        ImageUtil.setTextColor(binding.tvVideoPraise, R.color.color_646464)
                    }else{
                        binding.ivVideoPraise.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity!!,
                                R.mipmap.ic_video_praise
                            )
                        )
                        ImageUtil.setTextColor(binding.tvVideoPraise, R.color.color_1C1C1C)
                    }
                } else {
                    helper.binding.ivVideoPraise.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity!!,
                            R.mipmap.ic_video_praise_red
                        )
                    )
                    ImageUtil.setTextColor(helper.binding.tvVideoPraise, R.color.color_theme)
                }
            }
        } else {  //广告
            // Ad rows read the ad binding. The holder must come from the ad layout, or the cast in
            // Holder.adBinding fails.
            val binding = helper!!.adBinding
            binding.layoutToDetail.visibility = if (isLock) View.GONE else View.VISIBLE
            binding.line.visibility = if (isLock) View.GONE else View.VISIBLE
            binding.imgDarkAlpha.visibility = View.GONE
            if (ConstHelper.isDarkMode()) {
                binding.imgDarkAlpha.visibility = if (isLock) View.GONE else View.VISIBLE
                binding.layoutToDetail.setBackgroundResource(R.color.dark_theme_bg)
                binding.layoutAdBottom.setBackgroundResource(R.color.dark_theme_bg)
                binding.ivLookNum.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity!!,
                        R.mipmap.iv_look_num_dark
                    )
                )
                binding.ivVideoMore.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity!!,
                        R.mipmap.ic_video_more_dark
                    )
                )
                binding.imgAction.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity!!,
                        R.mipmap.img_action_dark
                    )
                )
                binding.tvLookNum.setTextColor(ContextCompat.getColor(activity!!, R.color.color_646464))
                binding.tvAction.setTextColor(ContextCompat.getColor(activity!!, R.color.color_646464))

            } else {
                binding.layoutToDetail.setBackgroundResource(R.color.white)
                binding.layoutAdBottom.setBackgroundResource(R.color.white)
                binding.imgDarkAlpha.visibility = View.GONE
                binding.ivLookNum.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity!!,
                        R.mipmap.iv_look_num
                    )
                )
                binding.ivVideoMore.setImageDrawable(ContextCompat.getDrawable(activity!!, R.mipmap.ic_video_more))
                binding.imgAction.setImageDrawable(ContextCompat.getDrawable(activity!!, R.mipmap.img_action))

                binding.tvLookNum.setTextColor(ContextCompat.getColor(activity!!, R.color.color_1C1C1C))
                binding.tvAction.setTextColor(ContextCompat.getColor(activity!!, R.color.color_1C1C1C))
            }
            // Loading always starts at the first entry of advert25VoList; later entries are tried
            // only when earlier ones fail.
            if (item != null) bindAdView(item, helper.adapterPosition, binding, 0)
            // The viewer count on ad rows is a random number from 0 to 99999, drawn again on every
            // bind.
            binding.tvLookNum.text = StringUtils.formatCount((Math.random() * 10 * 10000).toInt())
            binding.ivVideoMore.setOnClickListener {
                val dialog = VideoMoreDialogTwo.newInstance(item, helper.adapterPosition)
                dialog.show(
                    (activity as BaseActivity).supportFragmentManager,
                    VideoMoreDialog::class.java.simpleName
                )
                // "Dislike" removes the ad at the dialog's position and redraws the whole list.
                // "Report" does nothing here.
                dialog.setTypeClickListener(object : VideoMoreDialogTwo.TypeClickListener {
                    override fun onDislike(videoBean: VideoBean, pos: Int) {
                        data.removeAt(pos)
                        notifyDataSetChanged()
                    }

                    override fun onReport(videoBean: VideoBean, pos: Int) {}
                })
            }
        }
    }


    /**
     * Resets the ad row's views, then tries advert25VoList[adIndex]. Load, render and
     * unsupported-type failures call bindAdAt, which retries with the next index. A missing list,
     * or an index past its end, removes the row after layout. For example, with 3 entries that all
     * fail, the calls use indexes 0, 1 and 2; then 3 ≥ 3 removes the row.
     */
    @Synchronized
    private fun bindAdView(
        bean: VideoBean,
        adapterPosition: Int,
        binding: ItemVideoHomeAdBinding,
        adIndex: Int,
    ) {
        Log.e("广告id===", "${bean.mAdId}广告下标===$adIndex")
        binding.layoutAd.removeAllViews()
        binding.layoutAd.visibility = View.VISIBLE
        binding.itemVideoHomeGdtNativeUnifiedAdRootFl.visibility = View.GONE
        binding.ivAdMask.visibility = View.VISIBLE
        binding.tvAdTitle.visibility = View.VISIBLE
        binding.tvAdTitle.text = ""
        binding.tvAction.visibility = View.VISIBLE
        binding.ivAdStart.visibility = View.VISIBLE
        binding.tvTime.visibility = View.VISIBLE
        binding.tvAction.isEnabled = false
        var adRec25: ADRec25? = null
        if (bean.advert25VoList == null) {
            removeItemAfterLayout(adapterPosition)
            return
        }
        if (adIndex >= bean.advert25VoList.size) {
            removeItemAfterLayout(adapterPosition)
            return
        }
        if (bean.advert25VoList != null && bean.advert25VoList.size > 0 && adIndex < bean.advert25VoList.size) {
            adRec25 = bean.advert25VoList[adIndex]
        }
        if (adRec25 != null) {
            // The bean is marked as an ad and takes this entry's type and id. releaseHolder skips
            // beans that carry an ad id.
            bean.isAd = true
            bean.setADRec25(adRec25)
            bean.mAdType = adRec25.getAdType()
            bean.mAdId = adRec25.getAdId()
            // Sized to the screen width at 16:9. For example, a width of 1080 gives 1080 * 9 / 16
            // = 607 in integer math.
            val layoutParams = binding.layoutAd.layoutParams
            layoutParams.width = UIUtils.getScreenWidth(mContext).toInt()
            layoutParams.height = layoutParams.width * 9 / 16
            // renderAdView is chosen from the render value as received.
            val renderAdView: ViewGroup =
                if ("g_template_render" == adRec25.render) {
                    binding.layoutAd
                } else {
                    binding.itemVideoHomeGdtNativeUnifiedAdRootFl.findViewById<View>(R.id.gdt_native_unified_root_ll) as ViewGroup
                }


            // The title view passed depends on mAdType, which was just set from this entry: "11"
            // uses tvHyrainbowAdTitle, and any other type uses tvAdTitle.
            AdAllHelper.loadAd(mContext, adRec25, binding.layoutAd, renderAdView,
                    object : AdAllListener {
                        // The detail strip is added to the ad's click views, so tapping it counts
                        // as a tap on the ad.
                        override fun onViewsRegistered(ctaViews: ArrayList<View>?) {
                            ctaViews?.add(binding.layoutToDetail)
                        }

                        override fun unSupportAdType() {
                            bindAdAt(binding, adIndex, adapterPosition, bean)
                        }

                        // The tag names the ad source, and each source adjusts the row's layout.
                        // The detail strip's own click is cleared first and is set again only for
                        // k_flow, where it forwards to layoutAd.
                        override fun onAdError(tag: String?) {
                            binding.layoutToDetail.setOnClickListener(null)
                            when (tag) {
                                "11" -> {
                                    binding.itemHyrainbowAdFl.visibility = View.VISIBLE
                                    binding.layoutAd.visibility = View.GONE
                                    binding.tvAction.isEnabled = true
                                }
                                "g_native" -> {
                                    // A null render is compared as an empty string, so it falls
                                    // into the logging branch.
                                    when (adRec25.render ?: "") {
                                        "g_self_render" -> {
                                            binding.tvTime.visibility = View.INVISIBLE
                                        }
                                        "g_template_render" -> {
                                        }
                                        else -> {
                                            Logger.e(
                                                BaseMultiItemQuickAdapter.TAG,
                                                "广点通渲染方式异常：" + adRec25.render
                                            )
                                        }
                                    }
                                }
                                "98_creativity" -> {
                                    if (!TextUtils.isEmpty(adRec25.title)) {
                                        binding.tvAdTitle.text = adRec25.title
                                    } else {
                                        binding.tvAdTitle.text = ""
                                    }
                                }
                                "c_flow" -> {
                                    when (adRec25.render) {
                                        "c_self_render" -> binding.tvAction.isEnabled = true
                                        "c_template_render" -> {
                                            binding.layoutAd.layoutParams.width =
                                                ViewGroup.LayoutParams.MATCH_PARENT
                                            binding.layoutAd.layoutParams.height =
                                                ViewGroup.LayoutParams.WRAP_CONTENT
                                            binding.tvTime.visibility = View.INVISIBLE
                                            binding.ivAdMask.visibility = View.INVISIBLE
                                            binding.tvAdTitle.visibility = View.INVISIBLE
                                        }
                                    }
                                }
                                "k_flow" -> {
                                    binding.layoutAd.visibility = View.VISIBLE
                                    binding.tvAdTitle.visibility = View.VISIBLE
                                    binding.layoutToDetail.setOnClickListener { binding.layoutAd.performClick() }
                                }
                            }
                        }

                        override fun loadAdFail(code: String?, msg: String?) {
                            bindAdAt(binding, adIndex, adapterPosition, bean)
                        }

                        override fun renderAdFail(code: String?, msg: String?) {
                            bindAdAt(binding, adIndex, adapterPosition, bean)
                        }

                        override fun loadAdSuccessWithNativeUnifiedADData(
                            nativeUnifiedADData: NativeUnifiedADData,
                            tag: String?,
                        ) {
                            // The native root replaces layoutAd, and the data is kept for
                            // resumePlayers and releaseNativeAds.
                            binding.itemVideoHomeGdtNativeUnifiedAdRootFl.visibility = View.VISIBLE
                            binding.layoutAd.visibility = View.GONE
                            nativeAdList.add(nativeUnifiedADData)

                        }

                    }, adTypes, if ("11" == bean.mAdType) binding.tvHyrainbowAdTitle
                    else binding.tvAdTitle, binding.tvAction, binding.ivAdLogo, UIUtils.getScreenWidth(mContext)
            )
        } else {
            removeItemAfterLayout(adapterPosition)
        }
    }

    /**
     * Moves on to the next ad entry for the same row and binding. The chain ends when bindAdView
     * finds the index past the list and removes the row.
     */
    @Synchronized
    private fun bindAdAt(
        binding: ItemVideoHomeAdBinding, adIndex: Int, adapterPosition: Int,
        bean: VideoBean,
    ) {
        bindAdView(bean, adapterPosition, binding, adIndex + 1)
    }

    /**
     * Rebinds every row, so the named row starts playing when it is bound.
     */
    fun setHighlightPosition(position: Int) {
        highlightPosition = position
        notifyDataSetChanged()
    }

    /**
     * For beans that are not "98_creativity" and carry no mAdId, clears the ad flags and the
     * player's ad state, so the next bind of this holder starts without leftover ad state. A
     * missing position, or one past the data, skips the cleanup. Exceptions are printed, not
     * thrown.
     */
    fun releaseHolder(holder: Holder) {
        super.onViewRecycled(holder)
        //释放掉在复用之前的资源
        try {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION && position < data.size) {
                val bean = data[position]!!
                if ("98_creativity" != bean.mAdType && bean.mAdId == null) {
                    bean.setIsAd(false)
                    bean.setChangeAd(false)
                    holder.binding.player.resetAdState()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onViewRecycled(holder)
    }

    /**
     * 分享到微信
     */
    private fun shareWeChat(item: VideoBean) {
        // Without WeChat installed, only a toast shows. Otherwise share info is fetched in a
        // GlobalScope coroutine and handed to shareWechatListener with source "首页列表". With no
        // listener set, the result is dropped.
        if (!ApkUtils.isWechatInstalled(activity)) {
            ToastUtil.show("请先安装微信")
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            val result = RDClient.getService(CommonService::class.java).shareInfo(
                10,
                item.id,
                item.title,
                item.bsyImgUrl,
                10,
                item.catId,
                UserInfoStore.id
            ).await()
            val shareInfo = result.data
            if (shareWechatListener != null) {
                shareWechatListener!!.OnClickShareWechat(shareInfo, item, "首页列表")
            }
        }
    }


    /**
     * Both getters read the binding that getItemView stored under R.id.item: binding fits video
     * rows and adBinding fits ad rows.
     */
    class Holder(view: View?) : BaseViewHolder(view) {
        val binding: ItemVideoHomeBinding
            get() = itemView.getTag(R.id.item)  as ItemVideoHomeBinding
        val adBinding: ItemVideoHomeAdBinding
            get() = itemView.getTag(R.id.item) as ItemVideoHomeAdBinding
    }

    /**
     * 分享
     */
    interface IClickShareWechat {
        fun OnClickShareWechat(shareInfo: ShareInfo?, videoBean: VideoBean?, source: String?)
    }

    /**
     * Negative positions are ignored. The autoplay flag is set even when position is past the end;
     * otherwise setData rebinds the item, which consumes the flag.
     */
    fun updateVideoAt(videoBean: VideoBean, position: Int) {
        if (position < 0) {
            return
        }
        videoBean.setIsAd(false)
        autoPlayMap[position] = true
        if (position < data.size) {
            setData(position, videoBean)
        }
    }

    /**
     * Works like the controller's savePlayPosition but for any row. It stores the position, then
     * rebinds the row with bean. A null bean throws after the position is stored.
     */
    fun savePlayPosition(bean: VideoBean?, position: Int, playPosition: Long) {
        playPositionMap[position] = playPosition
        if (bean == null) throw NullPointerException()
        setData(position, bean)
    }

    /***********************************  Manager Data Start  ******************************************************/

    private fun sendAction(bean: VideoBean, action: String, needLogin: Boolean) {
        // needLogin matters only for logged-out users: the login screen opens and nothing is sent.
        // Otherwise the request runs in a GlobalScope coroutine launched with Dispatchers.Main.
        if (needLogin && !LoginUtils.isLogin()) {
            LoginActivity.Companion.newInstance((activity as BaseActivity?)!!, false)
            return
        }
        val userId = UserInfoStore.id.toString() + ""

        GlobalScope.launch(Dispatchers.Main) {
            updateCount(this@VideoListAdapter, userId, bean, action)
        }
    }

    /**
     * Applies an action to currentVideo at position. "10"/"40" collect and uncollect, adjusting
     * collectionCount and VideoCollectedIdSP. "20"/"50" like and unlike, adjusting loveCount. "60"
     * removes the row, and "70" only shows a toast. "30" and unknown codes change nothing. Count
     * changes go out as payload updates, which updateLikeState draws.
     */
    private fun handleActionResult(action: String) {
        when (action) {
            "10" -> {
                //收藏
                currentVideo!!.collection = "1"
                currentVideo!!.collectionCount = currentVideo!!.collectionCount + 1
                notifyItemChanged(position, currentVideo)

                VideoCollectedIdSP.add(currentVideo!!.id)

                BToast.show(activity, "收藏成功")
            }
            "20" -> {
                //点赞
                currentVideo!!.love = "1"
                currentVideo!!.loveCount = currentVideo!!.loveCount + 1
                notifyItemChanged(position, currentVideo)
                BToast.show(activity, "点赞成功")
            }
            "30" -> {
                //不感兴趣
            }
            "40" -> {
                //取消收藏
                currentVideo!!.collection = "0"
                currentVideo!!.collectionCount = currentVideo!!.collectionCount - 1
                notifyItemChanged(position, currentVideo)

                VideoCollectedIdSP.remove(currentVideo!!.id)

                BToast.show(activity, "取消收藏成功")
            }
            "50" -> {
                //取消点赞
                currentVideo!!.love = "0"
                currentVideo!!.loveCount = currentVideo!!.loveCount - 1
                notifyItemChanged(position, currentVideo)
                BToast.show(activity, "取消点赞成功")
            }
            "60" -> {
                //减少此类推荐
                data.removeAt(position)
                // Removing a row shifts every later one, so the whole list is redrawn rather than
                // a single item.
                notifyDataSetChanged()
            }
            "70" -> {
                //举报
                BToast.show(activity, "举报成功")
            }
        }
    }

    /**
     * 点赞
     */
    fun onLikeClick(videoBean: VideoBean?, pos: Int) {
        // When love is "0", a like ("20") is sent; otherwise an unlike ("50"). Logged-in users
        // send it to the server. For logged-out users the same change goes straight to
        // handleActionResult with no request. Only new likes are reported to UmengPointClick.
        if (videoBean == null) {
            return
        }
        currentVideo = videoBean
        position = pos
        if (LoginUtils.isLogin()) {
            if ("0" == videoBean.love) {
                sendAction(videoBean, "20", true)

                UmengPointClick.videoLikeClick(
                    activity!!,
                    "" + videoBean.id,
                    if (TextUtils.isEmpty(videoBean.catName)) "" else videoBean.catName,
                    videoBean.stringGatherId,
                    videoBean.gatherTitle,
                    videoBean.checkIsGatherId()
                )
            } else {
                sendAction(videoBean, "50", true)
            }
        } else {
            if ("0" == videoBean.love) {
                handleActionResult("20")

                UmengPointClick.videoLikeClick(
                    activity!!,
                    "" + videoBean.id, if (TextUtils.isEmpty(videoBean.catName)) "" else videoBean.catName,
                    videoBean.stringGatherId,
                    videoBean.gatherTitle,
                    videoBean.checkIsGatherId()
                )
            } else {
                handleActionResult("50")
            }
        }
    }

    /**
     * 收藏
     */
    fun onCollectClick(videoBean: VideoBean?, pos: Int) {
        // Collect and uncollect always need login. A logged-out user is sent to login by
        // sendAction, and no count changes, although a new collect is still reported to
        // UmengPointClick.
        if (videoBean == null) {
            return
        }
        currentVideo = videoBean
        position = pos
        if ("0" == videoBean.collection) {
            sendAction(videoBean, "10", true)

            UmengPointClick.videoCollectClick(
                activity!!,
                "" + videoBean.id, if (TextUtils.isEmpty(videoBean.catName)) "" else videoBean.catName,
                videoBean.stringGatherId,
                videoBean.gatherTitle,
                videoBean.checkIsGatherId()
            )
        } else {
            sendAction(videoBean, "40", true)
        }
    }

    /**
     * 点砖
     */
    fun onDislikeClick(videoBean: VideoBean?, pos: Int) {
        // Logged-out users have the row removed locally at once. The dislike is reported to
        // UmengPointClick in both cases.
        if (videoBean == null) {
            return
        }
        currentVideo = videoBean
        position = pos
        if (LoginUtils.isLogin()) {
            sendAction(videoBean, "60", true)
        } else {
            handleActionResult("60")
        }

        UmengPointClick.videoDislikeClick(
            activity!!,
            "" + videoBean.id,
            if (TextUtils.isEmpty(videoBean.catName)) "" else videoBean.catName,
            videoBean.stringGatherId, videoBean.gatherTitle, videoBean.checkIsGatherId()
        )
    }

    /**
     * 举报
     */
    fun onReportClick(videoBean: VideoBean?, pos: Int) {
        // Reports do not need login; once the request returns, a toast confirms it.
        if (videoBean == null) {
            return
        }
        currentVideo = videoBean
        position = pos
        sendAction(videoBean, "70", false)
    }

    /**
     * 不感兴趣
     */
    fun onNotInterestedClick(videoBean: VideoBean?, pos: Int) {
        // Also called by every onVideoChanged. Action "30" needs no login and leaves the rows
        // unchanged.
        if (videoBean == null) {
            return
        }
        currentVideo = videoBean
        position = pos
        sendAction(videoBean, "30", false)
    }

    //读取首页推荐的数据
    fun loadAnotherData(limit: Int) {
        // The request runs in the background, and its answer is appended to pendingVideos. The
        // constructors call it at creation, and pollVideo calls it when the queue runs low.
        var requestType = "20"
        if ("推荐" == videoCatBean.name) {
            requestType = "10"
        }
        GlobalScope.launch(Dispatchers.Main) {
            fetchAnotherData(this@VideoListAdapter, requestType, limit)
        }
    }

    //入参类型：推荐分类为 10，其余为 20
    fun loadReplaceAnotherData(limit: Int) {
        // Nothing waits for the result. The queue changes later, when the answer arrives.
        var requestType = "20"
        if ("推荐" == videoCatBean.name) {
            requestType = "10"
        }
        GlobalScope.launch(Dispatchers.Main) {
            fetchReplaceAnotherData(this@VideoListAdapter, requestType, limit)
        }
    }

    /**
     * Requests random videos and ads for the current category. The last argument is lastVideo's
     * gatherId, or an empty string when there is none. The response goes to a
     * LoadAnotherDataCallback bound to this adapter.
     */
    private suspend fun fetchAnotherData(adapter: VideoListAdapter, requestType: String, limit: Int) {
        randomVideosCall(requestType, limit)
            .await(onResponse = { response: Response<HttpResult<VideoListBean>> ->
                LoadAnotherDataCallback(adapter).invoke(response)
            })
    }

    /** The same request, whose videos replace the queued ones. */
    private suspend fun fetchReplaceAnotherData(adapter: VideoListAdapter, requestType: String, limit: Int) {
        // A missing body keeps the current queue, while an empty list empties it.
        val videos = randomVideosCall(requestType, limit).await().data?.data ?: return
        adapter.pendingVideos.clear()
        adapter.pendingVideos.addAll(videos)
    }

    /**
     * The arguments go in order: category id, "10", the request type, an ad name from ADName, "2",
     * the limit as text, the market id, the version code and the gatherId value.
     */
    private fun randomVideosCall(requestType: String, limit: Int) =
        RDClient.getService(CommonService::class.java)
            .getRandomVideosAndAdvert(
                videoCatBean.id.toString(),
                "10",
                requestType,
                ADName.getRandomVideoAdName(),
                "2",
                limit.toString(),
                AndroidUtils.getMarketId(activity),
                AndroidUtils.getVersionCode(activity, true),
                lastVideo?.gatherId?.toString() ?: ""
            )

    /** Adds the answer's videos to the queue that pollVideo serves. */
    private class LoadAnotherDataCallback(private val adapter: VideoListAdapter) {
        // A null body or a missing list adds nothing to the queue.
        operator fun invoke(response: Response<HttpResult<VideoListBean>>) {
            response.body()?.data?.data?.let { adapter.pendingVideos.addAll(it) }
        }
    }

    /** Sends a like/collect/dislike/report/view action; the server's 200 applies it to the row. */
    private suspend fun updateCount(adapter: VideoListAdapter, userId: String, bean: VideoBean, action: String) {
        RDClient.getService(CommonService::class.java)
            .updateCount(userId, bean.id.toString(), "10", action)
            .await()
        // Runs after await returns, so handleActionResult reads the shared currentVideo and
        // position at that moment, not as they were when the action was sent.
        adapter.handleActionResult(action)
    }

    /**
     * A page of the collection's episodes next to the strip's end: "left" appends them after the
     * last one, "right" puts them before the first. The strip may load again afterwards.
     */
    private suspend fun fetchVideosByHomePage(
        adapter: VideoListAdapter,
        params: HashMap<String, String>,
        videoBean: VideoBean,
        direction: String,
        itemAdapter: VideoHomeItemListAdapter?,
        totalItemCount: Int,
    ) {
        try {
            val videos: List<VideoBean> = RDClient.getService(CommonService::class.java)
                .getVideosByHomePage(params).await<VideoHomeListBean>().data?.videoBeanList ?: return
            // A null list or a missing strip adapter returns early; the finally block still
            // reopens canLoadMore.
            if (videos.isEmpty() || itemAdapter == null) return
            // New episodes share the row video's gatherId and the very same videoGatherVoBean
            // object.
            for (video in videos) {
                video.gatherId = videoBean.gatherId
                video.videoGatherVoBean = videoBean.videoGatherVoBean
            }
            if ("left" == direction) {
                itemAdapter.addData(totalItemCount, videos)
            } else {
                itemAdapter.addData(0, videos)
            }
        } finally {
            adapter.canLoadMore = true
        }
    }

    /**
     * 首页合集数据获取
     * @param videoBean
     * @param direction
     * @param totalWeight
     */
    @Synchronized
    fun loadVideosByHomePage(
        adapter: VideoHomeItemListAdapter?,
        videoBean: VideoBean,
        direction: String,
        totalWeight: String,
        totalItemCount: Int,
    ) {
        // Sends gatherId, the step direction, the edge episode's totalWeight and the row video's
        // id. A null gatherId throws before any request starts.
        val paramsDataMap = HashMap<String, String>()
        paramsDataMap["gatherId"] =
                "" + videoBean.gatherId!!
        paramsDataMap["step"] = direction
        paramsDataMap["totalWeight"] = totalWeight
        paramsDataMap["videoId"] = "" + videoBean.id
        GlobalScope.launch(Dispatchers.Main) {
            fetchVideosByHomePage(this@VideoListAdapter, paramsDataMap, videoBean, direction, adapter, totalItemCount)
        }
    }

    /**
     * RecyclerView does not accept removals during a layout pass, so in that case the removal is
     * posted to run afterwards; otherwise it happens immediately.
     */
    private fun removeItemAfterLayout(adapterPosition: Int) {
        val r = Runnable { removeItemSafely(adapterPosition) }
        val recyclerView: RecyclerView = recyclerView
        if (recyclerView.isComputingLayout()) {
            recyclerView.post(r)
        } else {
            removeItemSafely(adapterPosition)
        }
    }

    /**
     * Positions outside the data are ignored, and an IllegalStateException raised while removing
     * or notifying is swallowed.
     */
    private fun removeItemSafely(position: Int) {
        try {
            if (position > -1 && position < data.size) {
                data.removeAt(position)
                notifyItemRemoved(position)
            }
        } catch (illegalState: IllegalStateException) {
            //Ignored
        }
    }

    /**
     * 继续恢复广告
     */
    fun resumePlayers() {
        // Resumes every stored native ad, then the ad of each player collected during binding.
        if (null != nativeAdList && !nativeAdList.isEmpty()) {
            for (adData in nativeAdList) {
                adData.resume()
            }
        }
        if (null != players && !players.isEmpty()) {
            for (player in players) {
                player.resumeAd()
            }
        }
    }

    /**
     * 释放所有广告
     */
    fun releaseNativeAds() {
        // Destroys every stored native ad and empties the list; the players stay registered in
        // players.
        if (null != nativeAdList && !nativeAdList.isEmpty()) {
            for (adData in nativeAdList) {
                adData.destroy()
            }
            nativeAdList.clear()
        }
    }

    /**
     * 刷新指定位置的播放器
     */
    fun requestPlayerRefresh(position: Long, status: Int) {
        // Positions outside the data are ignored. The flags are read by the next video row to
        // bind, normally the one notified here; a status of 4 makes it start playing.
        if (position > -1 && position < data.size) {
            needPlayerReset = true
            isStatusFour = status == 4
            notifyItemChanged(position.toInt())
        }
    }

    fun onEmpty() {

    }

    /**
     * Saves progress one second ahead, releases all players and opens the detail with a
     * shared-element transition on this row's player. The detail gets "53" when from is "53" and
     * "20" for anything else, while Umeng receives from unchanged. For example, an empty
     * fromSource opens with "20" and reports "".
     */
    private fun openVideoDetailOf(helper: Holder, item: VideoBean, from: String) {
        var duration = 0L
        try {
            duration = helper.binding.player.currentPositionWhenPlaying
            JZUtils.saveProgress(
                activity,
                helper.binding.player.jzDataSource.currentUrl,
                duration + 1000
            )
        } catch (e: Exception) {
        }
        val fromType = if (from == "53") "53" else "20"
        Jzvd.releaseAllVideos()
        ActivityHomeVideoDetail.startWithTransition(
            activity,
            helper.binding.player,
            item,
            videoCatBean,
            false,
            duration,
            fromType
        )
        UmengPointClick.videoDetailClick(
            activity!!,
            "" + item.id,
            from,
            if (TextUtils.isEmpty(item.catName)) "" else item.catName,
            "" + item.catId
        )
    }

    interface IItemClick {
        fun onItemClick(view: View?)
    }

    /**
     * adTypes is the list of ad sources passed to AdAllHelper.loadAd for every ad row; tagName
     * holds this class's simple name.
     */
    companion object {
        val tagName = VideoListAdapter::class.java.simpleName
        val adTypes =
                arrayOf("98_creativity", "g_native", "11", "c_flow", "k_flow")
    }
}
