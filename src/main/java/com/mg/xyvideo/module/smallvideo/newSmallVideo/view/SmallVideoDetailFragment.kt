/*
 * Shows a vertical, swipeable pager of short videos with ads mixed in, plays the selected page's
 * video, and keeps its like, collect, comment and watch counts in step with the server. Pages come
 * from SmallVideoRepository, from either the home-tab list or the general list. loadData adds them
 * to SmallVideoDetailAdapter, and ad beans from AdAllHelper are placed at positions the server
 * gives. When the ViewPager2 callback selects a page, selectItem releases the old player, binds
 * the new page's player and reports the view. Actions first set currentVideo and currentPosition;
 * then updateCount or onOperationResult changes the bean and redraws its page through refreshItem
 * and bindItem.
 */
package com.mg.xyvideo.module.smallvideo.newSmallVideo.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import cn.jzvd.JZUtils
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.erongdu.wireless.tools.log.Logger
import com.mg.extenstions.launch
import com.mg.global.SharedBaseInfo
import com.mg.phonecall.module.detail.like.OnDoubleClickListener
import com.mg.phonecall.module.detail.like.VideoDoubleClickController
import com.mg.video.SmallVideoPlayer
import com.mg.xyvideo.GlideApp
import com.mg.xyvideo.R
import com.mg.xyvideo.common.BToast
import com.mg.xyvideo.common.ConstHelper
import com.mg.xyvideo.common.SensorsUtils
import com.mg.xyvideo.common.TTAdManagerHolder
import com.mg.xyvideo.common.VideoCollectedIdSP
import com.mg.xyvideo.common.ad.helper.AdAllHelper
import com.mg.xyvideo.common.ad.helper.AdAllListener
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.common.ui.BaseFragment
import com.mg.xyvideo.databinding.FragmentSmallVideoDetailNewBinding
import com.mg.xyvideo.databinding.ItemSmallVideoDetailBinding
import com.mg.xyvideo.event.EventRefreshMainTab
import com.mg.xyvideo.event.EventVideoReResume
import com.mg.xyvideo.event.PostSuccessEvent
import com.mg.xyvideo.model.Comment
import com.mg.xyvideo.module.common.LoginUtils
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.module.login.LoginActivity
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.module.mine.data.VideoDataDbManager
import com.mg.xyvideo.module.smallvideo.SmallVideoRepository
import com.mg.xyvideo.module.smallvideo.adapter.SmallVideoDetailAdapter
import com.mg.xyvideo.module.smallvideo.newSmallVideo.SmallVideoControlListener
import com.mg.xyvideo.module.smallvideo.newSmallVideo.dialog.InputDialog
import com.mg.xyvideo.module.smallvideo.newSmallVideo.dialog.SmallVideoCommentDialog
import com.mg.xyvideo.module.smallvideo.newSmallVideo.dialog.SmallVidoCommentDetailDialog
import com.mg.xyvideo.utils.Arith
import com.mg.xyvideo.utils.ImageUtil
import com.mg.xyvideo.utils.log.LogUtil
import com.mg.xyvideo.utils.statistics.BuryingPoint
import com.mg.xyvideo.utils.umeng.UmengPointClick
import com.mg.xyvideo.views.dialog.VideoMoreDialog
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.umeng.socialize.UMShareAPI
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as SmallVideoControlListener for the adapter's item views, so taps on like, collect, more
 * and comment inside a page come back here and act on the selected video.
 */
class SmallVideoDetailFragment : BaseFragment(), SmallVideoControlListener {
    
    /**
     * Null until onCreateView runs; later code either guards it with ?. or assumes the view
     * exists.
     */
    private var binding: FragmentSmallVideoDetailNewBinding? = null
    /**
     * Taken from the container in onCreateView, so any use before that point throws because the
     * lateinit field is not yet set.
     */
    private lateinit var mContext: Context
    private var activity: BaseActivity? = null
    private var viewPager: ViewPager2? = null
    private var adapter: SmallVideoDetailAdapter? = null
    /**
     * True from a pull-to-refresh or tab refresh until that load's data is applied. While true,
     * the home path replaces the list instead of appending, and the first-load ad position is used
     * instead of the second.
     */
    private var isRefreshing = false
    private var ttAdNative: TTAdNative? = null
    /**
     * Player of the page most recently bound by bindPlayer; it stays on the previous page's player
     * when an ad page is selected or the new page's view is not found.
     */
    var player: SmallVideoPlayer? = null
    /**
     * Bean of the selected page, also overwritten by the action methods so that
     * onOperationResult's default argument points at the bean being acted on.
     */
    private var currentVideo: VideoBean? = null
    /**
     * Public so a host can set it, but initViews overwrites it from the "is_home" argument
     * whenever arguments exist.
     */
    var isHome = false
    var isFromList = false
    /**
     * Guards loadData so only one list request runs at a time; it is cleared when the response
     * arrives.
     */
    var isLoading = false
    var inputDialog: InputDialog? = null
    var commentDialog: SmallVideoCommentDialog? = null
    var commentDetailDialog: SmallVidoCommentDetailDialog? = null
    /**
     * Lazily created by findCachedView and emptied in onDestroyView.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Passed to every AdAllHelper.loadAd call as the accepted ad types.
     */
    private val adTypes = arrayOf("c_draw_flow", "k_draw_flow")
    /**
     * Starts at -1 so that the first onPageSelected for page 0 is not mistaken for a repeat and
     * skipped.
     */
    private var currentPosition = -1
    /**
     * True until the first real video page is selected. It picks the source label for the first
     * click event and for trackPlayback.
     */
    private var isFirstLoad = true
    /**
     * Holds the ad-placeholder timers; it is disposed in onDestroy so that a pending timer cannot
     * scroll the pager afterwards.
     */
    private val disposables = CompositeDisposable()

    companion object {
        const val BEAN = "BEAN"
        private const val TAG = "ActivitySmallVideoDetai"
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the fragment manager attaches the returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_small_video_detail_new, null, false)
        // Requires a non-null container, so the fragment must be placed in a view group rather
        // than added headless.
        mContext = container!!.context
        activity = getActivity() as BaseActivity?
        return binding?.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the isHome check below, because initViews reads the "is_home" argument
        // into isHome.
        initAdNative()
        if (isHome) {
            binding?.let {
                it.refreshLayout?.setEnableRefresh(true)
                it.refreshLayout?.setRefreshHeader(RefreshHeaderDefault(mContext))
                // autoRefresh fires onRefresh on the listener set in initViews, which sets
                // isRefreshing and calls loadData, so the home tab fills itself.
                it.refreshLayout?.autoRefresh()
            }
            setPlayerVisibility(View.GONE)
        } else {
            // Outside the home tab the bean passed in arguments is already page 0, and this load
            // appends the next page after it.
            initData()
        }
        // The check stops a second register call if the view is recreated while the fragment
        // instance lives on.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
    
    private fun initAdNative() {
        ttAdNative = TTAdManagerHolder.get().createAdNative(mContext)
        initViews()
    }
    
    private fun initData() {
        loadData()
    }
    
    private fun initViews() {
        viewPager = binding!!.viewPager
        // Keeps three pages on either side laid out, which lets bindPlayer and refreshItem find
        // neighbouring pages by tag.
        viewPager?.setOffscreenPageLimit(3)
        viewPager?.setOrientation(ViewPager2.ORIENTATION_VERTICAL)
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // ViewPager2 can report the same page again, for example after a data change.
                // Ignoring the repeat stops the player from being released and restarted on the
                // page already showing.
                if (currentPosition == position) {
                    return
                }
                selectItem(position)
                // Read after selectItem, which may already have started loadData; the list only
                // grows asynchronously, so this position is still valid.
                val bean = adapter!!.data[position]
                if (bean.isAd) {
                    // Marks the pager with the tag "slide" while an ad page is selected and clears
                    // it on video pages.
                    viewPager?.tag = "slide"
                } else {
                    viewPager?.tag = null
                }
            }
        })
        adapter = SmallVideoDetailAdapter(this, ArrayList())
        adapter?.setControlListener(this)
        val arguments = arguments
        if (arguments != null) {
            val serializable = arguments.getSerializable(BEAN)
            if (serializable != null) {
                currentVideo = serializable as VideoBean?
            }
            isHome = arguments.getBoolean("is_home")
            if (currentVideo != null) {
                // The passed-in video becomes the only item until loadData adds more.
                adapter!!.addData(currentVideo!!)
            }
        }
        // Paging is driven by the refresh layout's load-more and by the prefetch in selectItem,
        // not by the adapter's own load-more.
        adapter?.setEnableLoadMore(false)
        adapter?.setHeaderAndEmpty(false)
        viewPager?.setAdapter(adapter)
        binding?.refreshLayout?.resetNoMoreData()
        binding?.refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData()
            }
            
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Set before loadData so the answer replaces the list on the home path and uses
                // the first-load ad position.
                isRefreshing = true
                loadData()
            }
        })
    }
    
    /**
     * Stops playback of the page being left. In selectItem, currentVideo still holds the previous
     * page's bean when this runs, so trackPlayback reports the video being left.
     */
    private fun releaseJzvd() {
        JzvdStd.goOnPlayOnPause()
        Jzvd.releaseAllVideos()
        if (null != player) {
            trackPlayback()
        }
    }

    /**
     * Appends the id to the comma-separated saved list, passes the result through
     * ConstHelper.distinctVideoIds, and stores it both in SharedBaseInfo and in ConstHelper. For
     * example, "1,2" with id 3 becomes "1,2,3" before that step.
     */
    private fun recordVideoId(id: String) {
        var oldId = SharedBaseInfo.instance.saveVideoId
        oldId += "," + id
        oldId = ConstHelper.distinctVideoIds(oldId)
        SharedBaseInfo.instance.saveVideoId = oldId
        ConstHelper.saveVideoId = oldId
    }
    
    /**
     * Runs on every newly selected page. It releases the old player, switches currentVideo, then
     * either handles an ad page or binds and reports a video page, and finally prefetches when
     * near the end.
     */
    private fun selectItem(position: Int) {
        currentPosition = position
        releaseJzvd()
        currentVideo = adapter!!.data[position]
        if (currentVideo == null) {
            return
        }
        if (currentVideo!!.isAd) {
            setPlayerVisibility(View.GONE)
            // Full-screen video ads are left alone. Other ad types get the placeholder check that
            // skips the page if nothing is shown.
            if (currentVideo!!.getmAdType() != "c_full_screen_video") {
                onAdPlaceholder()
            }
        } else {
            bindPlayer(currentVideo!!, position)
            recordVideoId(currentVideo!!.id.toString())
            // Saves the watched video locally with the same type number, 20, used elsewhere in
            // this fragment for small videos.
            VideoDataDbManager.insert(currentVideo!!, 20)
            // Sends the watch code 30, which needs no login; on success the page's watch count
            // goes up by one.
            reportWatch(currentVideo, currentPosition)
            // After the first selection, every swipe counts as a click from the detail page. Only
            // the first selection depends on isHome.
            if (!isFirstLoad) {
                UmengPointClick.videoDetailClick(mContext, currentVideo!!.id.toString(), "2", currentVideo!!.catName, currentVideo!!.catId.toString())
                val videoBean = currentVideo
                val gatherTitle = videoBean!!.getGatherTitle()
                val stringGatherId = videoBean.getStringGatherId()
                val checkIsGatherId = videoBean.checkIsGatherId()
                // An empty smallVideoSource means no other screen set a source, so the generic
                // click is tracked. When a source is set, the click event is not sent here.
                if (TextUtils.isEmpty(ConstHelper.smallVideoSource)) {
                    SensorsUtils.trackVideoClick(videoBean.id.toString(), "小视频", "小视频详情页", videoBean.getCatName().toString(),
                        false, stringGatherId, gatherTitle, checkIsGatherId
                    )
                }
            } else {
                val bean = currentVideo
                val gatherTitle = bean!!.getGatherTitle()
                val stringGatherId = bean.getStringGatherId()
                val checkIsGatherId = bean.checkIsGatherId()
                if (!isHome) {
                    // Makes the next trackPlayback report the list as the source once;
                    // trackPlayback clears the flag.
                    isFromList = true
                    if (TextUtils.isEmpty(ConstHelper.smallVideoSource)) {
                        SensorsUtils.trackVideoClick(bean.id.toString(), "小视频", "小视频列表", bean.getCatName().toString(),
                            false, stringGatherId, gatherTitle, checkIsGatherId
                        )
                    }
                } else {
                    if (TextUtils.isEmpty(ConstHelper.smallVideoSource)) {
                        SensorsUtils.trackVideoClick(bean.id.toString(), "小视频", "小视频详情页", bean.getCatName().toString(),
                            false, stringGatherId, gatherTitle, checkIsGatherId
                        )
                    }
                }
            }
            isFirstLoad = false
        }
        // Prefetches when the selected page is among the last three. With 10 items, selecting
        // index 7 gives 7 >= 10 - 3, so loadData runs; the isLoading guard drops repeats while a
        // request is pending.
        if (position >= adapter!!.data.size - 3) {
            loadData()
        }
    }
    
    private fun bindPlayer(bean: VideoBean, position: Int) {
        // Finds the page by the string tag equal to its position, which only works while that page
        // is laid out.
        val view = viewPager!!.findViewWithTag<View>("" + position)
        if (view == null) {
            LogUtil.e("msg===找到无效空间==========")
            return
        }
        player = view.findViewById(R.id.video_view)
        // A hidden fragment, such as a background home tab, binds the player but does not start
        // it; onHiddenChanged or resumePlayer starts it later.
        if (!isHidden) {
            player?.startVideo()
        }
        setupDoubleClick(view.findViewById(R.id.iv_click), bean, position)
    }
    
    /**
     * Attaches tap handling to the page's overlay: a single tap toggles playback through the
     * player's start button, and a double tap likes and plays a heart animation.
     */
    private fun setupDoubleClick(container: FrameLayout, bean: VideoBean, position: Int) {
        VideoDoubleClickController(container).apply {
            setSingleClick(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (player == null) {
                        return
                    }
                    player?.let {
                        it.startButton?.performClick()
                    }
                }
            })
            setDoubleClick(object : OnDoubleClickListener {
                override fun onDoubleClick(touchView: View, event: MotionEvent) {
                    // A double tap only likes. It never unlikes, so tapping a liked video just
                    // replays the animation. The check reads the page's bean, but the toggle acts
                    // on currentVideo.
                    if (bean.getLove() == "0") {
                        toggleLike(currentVideo, currentPosition)
                    }
                    var svgaPraiseView = SVGAImageView(mContext)
                    // A 600-pixel square centred on the tap. For a tap at (500, 800), the margins
                    // are 200 and 500.
                    val params = FrameLayout.LayoutParams(600, 600)
                    val svgaParser = SVGAParser(mContext)
                    params.leftMargin = event.x.toInt() - 300
                    params.topMargin = event.y.toInt() - 300
                    svgaParser.decodeFromAssets("anim/praise.svga",
                        object : SVGAParser.ParseCompletion {
                            override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                                val drawable = SVGADrawable(svgaVideoEntity)
                                svgaPraiseView.setImageDrawable(drawable)
                                svgaPraiseView.setLoops(1)
                                svgaPraiseView.startAnimation()
                                svgaPraiseView.setLayoutParams(params)
                                container.addView(svgaPraiseView)
                                svgaPraiseView.setCallback(object : SVGACallback {
                                    override fun onFinished() {
                                        // Removes the one-loop animation view when it ends, so
                                        // repeated double taps do not leave views piling up in the
                                        // overlay.
                                        container.removeViewInLayout(svgaPraiseView)
                                    }
                                    override fun onPause() {}
                                    override fun onStep(frame: Int, percentage: Double) {}
                                    override fun onRepeat() {}
                                })
                            }
                            override fun onError() {}
                        })
                }
            })
        }
    }
    
    fun setPlayerVisibility(visibility: Int) {
        player?.visibility = visibility
    }
    
    /**
     * Pauses only when a player was bound, and not while an ad page is selected. With no current
     * bean, it pauses anyway.
     */
    fun pausePlayback() {
        if (player != null) {
            if (currentVideo != null) {
                if (!currentVideo!!.isAd) {
                    JzvdStd.goOnPlayOnPause()
                }
            } else {
                JzvdStd.goOnPlayOnPause()
            }
        }
    }
    
    fun resetJzvd() {
        JzvdStd.goOnPlayOnPause()
    }
    
    /**
     * Re-points currentVideo and currentPosition at the bean so the answer to updateCount updates
     * the right page.
     */
    private fun reportWatch(bean: VideoBean?, position: Int) {
        if (bean == null) return
        currentVideo = bean
        currentPosition = position
        updateCount(bean, "30", false)
    }
    
    override fun finishActivity() {
        activity!!.finish()
    }
    
    override fun onLikeClick() {
        toggleLike(currentVideo, currentPosition)
    }
    
    override fun onCollectClick() {
        toggleCollect(currentVideo, currentPosition)
    }
    
    override fun onMoreClick() {
        if (currentVideo == null) return
        UmengPointClick.videoMoreClick(mContext, "2", currentVideo!!.id.toString() + "")
        // The dialog gets the page index so its callbacks pass it back to toggleLike,
        // toggleCollect, shareVideo or reportVideo.
        val dialog = VideoMoreDialog.newInstance(currentVideo, currentPosition, 20, 0)
        dialog.show(childFragmentManager, VideoMoreDialog::class.java.simpleName)
        dialog.setTypeClickListener(object : VideoMoreDialog.TypeClickListener {
            override fun onCancel() {}
            override fun onLoveClick(videoBean: VideoBean, position: Int) { toggleLike(videoBean, position) }
            override fun onCollectClick(videoBean: VideoBean, position: Int) { toggleCollect(videoBean, position) }
            override fun onNotInterestedClick(videoBean: VideoBean, position: Int) {
                BToast.show(mContext, "将减少此类型推荐")
                // Not-interested is handled by shareVideo, which sends code 60 and logs a dislike
                // event.
                shareVideo(videoBean, position)
            }
            override fun onReportClick(videoBean: VideoBean, position: Int) { reportVideo(videoBean, position) }
        })
    }
    
    override fun onPostComment() {
        LoginUtils.checkLogin(mContext) {
            // The dialog is created once and reused; each call re-targets it at the current video.
            if (inputDialog == null) { inputDialog = InputDialog() }
            inputDialog!!.setVideo(currentVideo, 0)
            inputDialog!!.show(childFragmentManager)
        }
    }
    
    override fun onStartComment() {
        if (currentVideo == null) return
        LoginUtils.checkLogin(mContext) {
            if (commentDialog == null) {
                commentDialog = SmallVideoCommentDialog()
                // The item listener is set only when the dialog is first created, and it opens the
                // reply detail for the tapped comment.
                commentDialog!!.setOnItemClickListener(object : SmallVideoCommentDialog.OnItemClickListener {
                    override fun onItemClick(comment: Comment) { showCommentDetail(comment) }
                })
            }
            commentDialog!!.setVideo(currentVideo)
            commentDialog!!.show(childFragmentManager)
        }
    }
    
    private fun showCommentDetail(comment: Comment?) {
        if (comment == null) return
        if (commentDetailDialog == null) { commentDetailDialog = SmallVidoCommentDetailDialog() }
        commentDetailDialog!!.setComment(comment)
        commentDetailDialog!!.show(childFragmentManager)
    }
    
    /**
     * Sends code 70 without requiring a login; on success only a toast is shown.
     */
    fun reportVideo(bean: VideoBean?, position: Int) {
        if (bean == null) return
        currentVideo = bean
        currentPosition = position
        updateCount(bean, "70", false)
    }
    
    fun shareVideo(bean: VideoBean?, position: Int) {
        if (bean == null) return
        currentVideo = bean
        currentPosition = position
        // A logged-out user does not get the login screen here. Code 60 is handled locally, and
        // onOperationResult does nothing for it, so only the tracking call below runs.
        if (LoginUtils.isLogin()) {
            updateCount(bean, "60", true)
        } else {
            onOperationResult("60")
        }
        val title = if (TextUtils.isEmpty(bean.getCatName())) "" else bean.getCatName()
        UmengPointClick.videoDislikeClick(mContext, bean.id.toString(), title.toString(), bean.getStringGatherId(), bean.getGatherTitle(), bean.checkIsGatherId())
    }

    fun toggleCollect(bean: VideoBean?, position: Int) {
        if (bean == null) return
        currentVideo = bean
        currentPosition = position
        // Collection "0" means not collected, so this sends collect (10); otherwise it sends
        // uncollect (40). Both codes need a login, and updateCount opens the login screen if there
        // is none.
        if ("0" == bean.getCollection()) {
            updateCount(bean, "10", true)
            val title = if (TextUtils.isEmpty(bean.getCatName())) "" else bean.getCatName()
            UmengPointClick.videoCollectClick(mContext, bean.id.toString(), title.toString(), bean.getStringGatherId(), bean.getGatherTitle(), bean.checkIsGatherId())
        } else {
            updateCount(bean, "40", true)
        }
    }

    /**
     * A logged-in user goes through the server. A logged-out user gets the like or unlike applied
     * locally through onOperationResult, without a request.
     */
    fun toggleLike(bean: VideoBean?, position: Int) {
        if (bean == null) return
        currentVideo = bean
        currentPosition = position
        if (LoginUtils.isLogin()) {
            if ("0" == bean.getLove()) {
                updateCount(bean, "20", true)
                val title = if (TextUtils.isEmpty(bean.getCatName())) "" else bean.getCatName()
                UmengPointClick.videoLikeClick(mContext, bean.id.toString(), title.toString(), bean.getStringGatherId(), bean.getGatherTitle(), bean.checkIsGatherId())
            } else {
                updateCount(bean, "50", true)
            }
        } else {
            if ("0" == bean.getLove()) {
                onOperationResult("20")
                val title = if (TextUtils.isEmpty(bean.getCatName())) "" else bean.getCatName()
                UmengPointClick.videoLikeClick(mContext, bean.id.toString(), title.toString(), bean.getStringGatherId(), bean.getGatherTitle(), bean.checkIsGatherId())
            } else {
                onOperationResult("50")
            }
        }
    }

    private fun updateCount(bean: VideoBean, actionType: String, needLogin: Boolean) {
        // Watch and report calls pass needLogin false and are sent with whatever
        // UserInfoStore.id holds. Like, collect and share require a login.
        if (needLogin && !LoginUtils.isLogin()) {
            LoginActivity.newInstance(activity!!, false)
            return
        }
        // currentPosition is captured before the coroutine starts, so a swipe during the request
        // does not redirect the result to another page.
        val userId = UserInfoStore.id.toString()
        val position = currentPosition
        GlobalScope.launch(Dispatchers.Main) {
            val response = SmallVideoRepository.updateCount(userId, bean.id.toString(), actionType)
            // Local counts and icons change only when the server answers with code 200. Any other
            // code leaves the item as it was. The answer may come after a swipe: it applies to the
            // bean and page that were sent.
            if (response.body()!!.code == 200) {
                Logger.d(TAG, "操作成功")
                onOperationResult(actionType, bean, position)
            } else {
                Logger.d(TAG, "操作失败")
            }
        }
    }

    /**
     * This updates the given video and its page, by default currentVideo and the page at
     * currentPosition, which every other caller sets to the acted-on bean first. The codes are:
     * 10 collect, 20 like, 30 watch, 40 uncollect, 50 unlike, 60 not interested, 70 report.
     */
    private fun onOperationResult(actionType: String?, video: VideoBean? = currentVideo, position: Int = currentPosition) {
        // A null code does nothing; unknown codes fall through the when without effect.
        if (actionType == null) return
        when (actionType) {
            "10" -> { // 收藏
                BToast.show(mContext, "收藏成功")
                // Collecting marks the bean, adds one to its count, remembers its id in
                // VideoCollectedIdSP, and redraws the page; uncollect (40) reverses each step.
                video!!.setCollection("1")
                video.setCollectionCount(video.getCollectionCount() + 1)
                VideoCollectedIdSP.add(video.id)
                refreshItem(video, true, position)
            }
            "20" -> { // 点赞
                BToast.show(mContext, "点赞成功")
                video!!.setLove("1")
                video.setLoveCount(video.getLoveCount() + 1)
                refreshItem(video, true, position)
            }
            "30" -> { // 记录观看
                // Watch (30) only raises the count. No toast is shown, because it fires on every
                // page selection.
                video!!.setWatchCount(video.getWatchCount() + 1)
                refreshItem(video, true, position)
            }
            "40" -> { // 取消收藏
                BToast.show(mContext, "取消收藏成功")
                video!!.setCollection("0")
                video.setCollectionCount(video.getCollectionCount() - 1)
                VideoCollectedIdSP.remove(video.id)
                refreshItem(video, true, position)
            }
            "50" -> { // 取消点赞
                BToast.show(mContext, "取消点赞成功")
                video!!.setLove("0")
                video.setLoveCount(video.getLoveCount() - 1)
                refreshItem(video, true, position)
            }
            "60" -> { // 减少此类推荐 - 无UI更新
            }
            "70" -> { // 举报
                BToast.show(mContext, "举报成功")
            }
        }
    }

    /**
     * Does nothing when the page at that position is not laid out or its view does not carry an
     * item binding under R.id.item; the bean's new values stay in the bean.
     */
    private fun refreshItem(bean: VideoBean?, notify: Boolean, position: Int = currentPosition) {
        val view = viewPager!!.findViewWithTag<View>("" + position.toString())
        val itemBinding = view?.getTag(R.id.item)
        if (itemBinding is ItemSmallVideoDetailBinding) {
            bindItem(bean, notify, itemBinding)
        }
    }

    fun bindItem(bean: VideoBean?, notify: Boolean, itemBinding: ItemSmallVideoDetailBinding) {
        if (isHome) {
            // Runs before the null and lifecycle checks, so the back button is hidden on the home
            // tab even when nothing else is drawn.
            itemBinding.ivBack.setVisibility(View.GONE)
        }
        if (bean == null || isDetached) {
            return
        }
        if (notify) {
            // Tells other EventBus subscribers that this video changed. This fragment's own
            // onPostSuccessEvent also receives the event and acts only when its commentId is
            // positive.
            EventBus.getDefault().post(PostSuccessEvent(bean, 20))
        }
        // Stops before touching views or Glide once the host activity is destroyed; the event
        // above has already been posted by then.
        if (activity != null) {
            if (activity!!.isDestroyed) {
                return
            }
        }
        // Bringing the player back is needed after an ad page or the home-tab start hid it.
        setPlayerVisibility(View.VISIBLE)
        ImageUtil.loadHeadImage(bean.bsyHeadUrl, itemBinding.ivHead, null)
        itemBinding.tvDetailTitle.setText(bean.title)
        itemBinding.tvUserName.setText(bean.videoAuthor)
        itemBinding.tvCollect.setText(bean.collectionCount.toString())
        itemBinding.tvComment.setText(bean.commentCount.toString())
        itemBinding.tvPraise.setText(bean.loveCount.toString())

        // Love and collection use "0" for off; any other value draws the red icon.
        if ("0" == bean.love) {
            GlideApp.with(context!!).load(R.mipmap.ic_praise_72).into(itemBinding.ivPraise)
        } else {
            GlideApp.with(context!!).load(R.mipmap.ic_praise_72_red).into(itemBinding.ivPraise)
        }
        if ("0" == bean.collection) {
            GlideApp.with(context!!).load(R.mipmap.ic_collect_72).into(itemBinding.ivCollect)
        } else {
            GlideApp.with(context!!).load(R.mipmap.ic_collect_144_red).into(itemBinding.ivCollect)
        }
    }
    
    /**
     * Out-of-range positions are ignored, so an ad placeholder on the last page stays put.
     */
    fun scrollToPosition(position: Int) {
        if (position >= 0 && position < adapter!!.data.size) {
            if (position == currentPosition) {
                LogUtil.e("msg============================= 选中===================2222")
                // Setting the current item to the page already showing fires no page callback, so
                // selection is re-run directly.
                selectItem(position)
            } else {
                // Posted so that the page change happens after pending layout, for example just
                // after new data was added; onPageSelected then calls selectItem.
                viewPager!!.post(object : Runnable {
                    override fun run() {
                        viewPager!!.setCurrentItem(position)
                    }
                })
            }
        }
    }
    
    private fun loadHomeTabData() {
        GlobalScope.launch(Dispatchers.Main) {
            val response = SmallVideoRepository.getHomeTabVideoList()
            isLoading = false
            // The refresh and load-more spinners stop whether or not the response has data.
            binding!!.refreshLayout.finishRefresh()
            binding!!.refreshLayout.finishLoadMore()
            // A missing body or data adds nothing and leaves isRefreshing as it was.
            response.body()?.data?.let { videoList ->
                val count = videoList.page.size
                val advertCodeVos = videoList.advertCodeVos
                if (advertCodeVos != null && advertCodeVos.isNotEmpty()) {
                    BuryingPoint.reportAdExposures(advertCodeVos)
                    // Only the first ad entry's adId decides whether ads are tried for this page;
                    // if it is empty, the page is shown without ads.
                    if (!TextUtils.isEmpty(advertCodeVos[0].adId)) {
                        insertAdsAt(count, videoList.page, advertCodeVos, 0)
                    } else {
                        if (isRefreshing) {
                            adapter!!.setNewData(videoList.page)
                        } else {
                            adapter!!.addData(videoList.page)
                        }
                        isRefreshing = false
                    }
                } else {
                    if (isRefreshing) {
                        adapter!!.setNewData(videoList.page)
                    } else {
                        adapter!!.addData(videoList.page)
                    }
                    isRefreshing = false
                }
            }
        }
    }

    /**
     * Home-tab ad chain. It tries adRecs from index onward until one ad shows, then puts the page
     * into the adapter, replacing the whole list when refreshing or appending otherwise. Every
     * path ends with the list added exactly once, unless the activity is gone.
     */
    private fun insertAdsAt(count: Int, list: MutableList<VideoBean>, adRecs: List<ADRec25>, index: Int) {
        if (getActivity() == null) return
        if (index >= adRecs.size) {
            if (isRefreshing) {
                adapter!!.setNewData(list)
            } else {
                adapter!!.addData(list)
            }
            isRefreshing = false
            return
        }
        val adRec = adRecs[index]
        // A non-SDK entry ends the chain at once, and the page is shown without an ad.
        if (!adRec.isSDKAd(adRec.getAdType()!!)) {
            if (isRefreshing) {
                adapter!!.setNewData(list)
            } else {
                adapter!!.addData(list)
            }
            isRefreshing = false
            return
        }
        when (adRec.getAdType()) {
            "c_draw_flow", "k_draw_flow" -> {
                AdAllHelper.loadAd(mContext, adRec, null, null, object : AdAllListener {
                    override fun onVideoAdShow(videoBean: VideoBean, adType: String?) {
                        videoBean.setAd(true)
                        videoBean.itemType = 1
                        videoBean.setADRec25(adRec)
                        var len = 0
                        // The server gives a 1-based slot within this page, one for a refresh and
                        // one for later loads. A missing slot leaves len at 0, which places no ad.
                        if (isRefreshing && !TextUtils.isEmpty(adRec.getFirstLoadPosition())) {
                            len = Integer.valueOf(adRec.getFirstLoadPosition()!!)
                        } else if (!isRefreshing && !TextUtils.isEmpty(adRec.getSecondLoadPosition())) {
                            len = Integer.valueOf(adRec.getSecondLoadPosition()!!)
                        }
                        // The ad replaces a video instead of being inserted. With a slot of 4 and
                        // a page of 10 items, list[3] becomes the ad; a slot larger than the page
                        // is skipped.
                        if (len != 0 && count >= len) {
                            list[len - 1] = videoBean
                        }
                        if (isRefreshing) {
                            adapter?.setNewData(list)
                        } else {
                            adapter?.addData(list)
                        }
                        isRefreshing = false
                    }
                    override fun loadAdFail(errorMsg: String?, adType: String?) {
                        // Both load and render failures move on to the next entry. When no entry
                        // succeeds, the index runs past the end and the plain list is added.
                        insertAdsAt(count, list, adRecs, index + 1)
                    }
                    override fun renderAdFail(errorMsg: String?, adType: String?) {
                        insertAdsAt(count, list, adRecs, index + 1)
                    }
                }, adTypes)
            }
            "98_creativity" -> {
                if (isRefreshing) {
                    adapter!!.setNewData(list)
                } else {
                    adapter!!.addData(list)
                }
                isRefreshing = false
            }
            else -> {
                if (isRefreshing) {
                    adapter!!.setNewData(list)
                } else {
                    adapter!!.addData(list)
                }
                isRefreshing = false
                return
            }
        }
    }
    
    /**
     * Entry point for every page load. Home-tab loads go through loadHomeTabData; other loads use
     * the general list, whose page is appended before any ad is placed.
     */
    fun loadData() {
        if (isLoading) return
        isLoading = true
        if (isHome) {
            loadHomeTabData()
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            val response = SmallVideoRepository.getSmallVideoList()
            isLoading = false
            binding?.let {
                it.refreshLayout?.finishRefresh()
                it.refreshLayout?.finishLoadMore()
            }
            response.body()?.data?.let { videoList ->
                val list = videoList.page
                // Appended whatever isRefreshing says; on this path isRefreshing only chooses
                // which ad slot applies.
                adapter?.addData(list)
                // Includes the page just added, which applyAd needs to turn a slot within the page
                // into an adapter index.
                val totalCount = adapter?.data?.size
                val pageSize = list.size
                val advertCodeVos = videoList.advertCodeVos
                if (advertCodeVos != null && advertCodeVos.isNotEmpty()) {
                    val adRec = advertCodeVos[0]
                    if (advertCodeVos.size > 0) {
                        BuryingPoint.reportAdExposures(advertCodeVos)
                    }
                    if (!TextUtils.isEmpty(adRec.adId)) {
                        loadAdsFrom(advertCodeVos, totalCount!!, pageSize, 0)
                    } else {
                        isRefreshing = false
                    }
                } else {
                    isRefreshing = false
                }
            }
        }
    }

    /**
     * Tries adRecs in order from index. The first one that shows is placed by applyAd; each
     * failure moves to the next entry. The chain stops silently once the activity is gone.
     */
    private fun loadAdsFrom(adRecs: List<ADRec25>, totalCount: Int, pageSize: Int, index: Int) {
        if (getActivity() == null) return
        if (index >= adRecs.size) {
            isRefreshing = false
            return
        }
        val adRec = adRecs[index]
        AdAllHelper.loadAd(mContext, adRec, null, null, object : AdAllListener {
            override fun onVideoAdShow(videoBean: VideoBean, adType: String?) {
                applyAd(videoBean, adRec, totalCount, pageSize)
            }
            
            override fun loadAdFail(errorMsg: String?, adType: String?) {
                loadAdsFrom(adRecs, totalCount, pageSize, index + 1)
            }
            override fun renderAdFail(errorMsg: String?, adType: String?) {
                loadAdsFrom(adRecs, totalCount, pageSize, index + 1)
            }
        }, adTypes)
    }
    
    /**
     * Turns the loaded ad into an ad bean and overwrites one item of the page just appended;
     * isRefreshing must still be set here so that the right slot is read.
     */
    private fun applyAd(bean: VideoBean, rec: ADRec25, totalCount: Int, pageSize: Int) {
        bean.setAd(true)
        bean.itemType = 1
        bean.setADRec25(rec)
        var len = 0
        if (isRefreshing && !TextUtils.isEmpty(rec.getFirstLoadPosition())) {
            len = Integer.valueOf(rec.getFirstLoadPosition()!!)
        } else if (!isRefreshing && !TextUtils.isEmpty(rec.getSecondLoadPosition())) {
            len = Integer.valueOf(rec.getSecondLoadPosition()!!)
        }
        if (len != 0 && pageSize >= len) {
            // 广告在整个列表中的位置：本页起点加上本页内的位置
            val index = totalCount - pageSize + len - 1
            // Index 0 means the ad replaced the first page, which may be the selected one, so its
            // player is hidden.
            if (index == 0 && null != player) {
                setPlayerVisibility(View.GONE)
            }
            // Example: with 25 items after a 10-item page and slot 3, the index is 25 - 10 + 3 - 1
            // = 17, the third item of that page.
            adapter?.setData(index, bean)
        }
        isRefreshing = false
    }

    @Subscribe
    fun onPostSuccessEvent(event: PostSuccessEvent) {
        val videoId = event.commentId
        LogUtil.e("msg=================vevntBus回调 fragment  testType==== " + event.type + "   commentId==== " + videoId + "  id=== " + currentVideo?.id.toString())
        // Only a positive commentId counts as a new comment; the count is raised on whatever video
        // is current when the event arrives.
        if (videoId > 0 && currentVideo != null) {
            currentVideo!!.setCommentCount(currentVideo!!.getCommentCount() + 1)
            refreshItem(currentVideo, true)
        }
    }

    @Subscribe
    fun onPostVideoResume(event: EventVideoReResume?) {
        // Only the visible home-tab instance resumes; detail-page instances resume in onResume
        // instead.
        if (isHome && !isHidden) {
            resumePlayer()
        }
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Forwards results to the UMeng share SDK, which needs them to finish share flows started
        // from this screen.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, intent)
    }

    override fun onResume() {
        super.onResume()
        LogUtil.e("===============onResume==当前状态==   " + player?.state + "isHome== " + isHome)
        // The home tab does not resume here; its playback follows onHiddenChanged and
        // EventVideoReResume.
        if (!isHome) {
            resumePlayer()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses through the static player call on every pause, including for ad pages.
        resetJzvd()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        disposables.dispose()
        // Releases every Jzvd player, not only this fragment's.
        Jzvd.releaseAllVideos()
    }

    @Subscribe
    fun onEventRefreshMainTab(event: EventRefreshMainTab) {
        if (!isHome) return
        // Only a refresh aimed at the tab named "Two" reloads this instance.
        if ("Two" == event.tabName) {
            LogUtil.e("========================================刷新" + event.getMessage())
            event.getMessage()
            // Set before autoRefresh so the reload replaces the list; onRefresh sets it again.
            isRefreshing = true
            binding!!.refreshLayout.autoRefresh()
        }
    }
    
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtil.e("=================================  $isHidden")
        if (!isHome) return
        // Ad pages and an unbound player are ignored, so hiding the tab while an ad shows tracks
        // nothing.
        if (currentVideo == null || currentVideo!!.isAd) return
        if (player == null) return
        if (hidden) {
            resetJzvd()
            if (player != null) {
                trackPlayback()
            }
        } else {
            resumePlayer()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reports the play-end event for whatever was playing when the view goes away, before the
        // view cache is cleared.
        if (player != null) {
            trackPlayback()
        }
        clearViewCache()
    }

    /**
     * Reports how far the current video was watched. Any exception, for example from a player with
     * no media, is swallowed, so tracking can never break the lifecycle call that triggered it.
     */
    private fun trackPlayback() {
        try {
            val duration = player!!.duration
            val currentPositionWhenPlaying = player!!.currentPositionWhenPlaying
            // A position of zero means nothing was watched, so no event is sent.
            if (currentPositionWhenPlaying == 0L) return
            if (currentVideo == null) return
            // If Arith.divide gives 0.75 for 45000 of 60000, watchRatio is 75.0 and over is false;
            // over becomes true only above 90.
            val watchRatio: Double = Arith.divide(currentPositionWhenPlaying, duration, 2) * 100
            val over = watchRatio > 90
            var trackType: String
            // After the first selection, the detail-page label is used unless isFromList asks for
            // the list label once. On the first load, the label follows isHome.
            if (!isFirstLoad) {
                trackType = "小视频详情页"
                if (isFromList) {
                    isFromList = false
                    trackType = "小视频列表"
                }
            } else {
                trackType = if (isHome) "小视频详情页" else "小视频列表"
            }
            // Only two source values replace the label; any other non-empty source keeps the
            // computed label but is still cleared below.
            if (!TextUtils.isEmpty(ConstHelper.smallVideoSource)) {
                if (ConstHelper.smallVideoSource == "观看历史") {
                    trackType = ConstHelper.smallVideoSource
                }
                if (ConstHelper.smallVideoSource == "我的收藏") {
                    trackType = ConstHelper.smallVideoSource
                }
            }
            val title = if (TextUtils.isEmpty(currentVideo!!.catName)) "" else currentVideo!!.catName
            SensorsUtils.trackVideoPlayEnd(
                currentVideo!!.id.toString(),
                "小视频",
                trackType,
                title.toString(),
                false,
                currentPositionWhenPlaying.toString(),
                duration.toString(),
                watchRatio,
                over,
                "",
                "",
                false,
                currentVideo!!.catId.toString(),
                0L,
                ""
            )
            if (!TextUtils.isEmpty(ConstHelper.smallVideoSource)) {
                // Cleared after one report so later videos fall back to the default source and the
                // click events in selectItem are sent again.
                ConstHelper.smallVideoSource = ""
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Restarts or continues the bound player according to its Jzvd state; ad pages and an unbound
     * player are skipped.
     */
    private fun resumePlayer() {
        if (player == null) return
        if (currentVideo != null && currentVideo!!.isAd) return
        if (null != player && player!!.state == Jzvd.STATE_IDLE) {
            // An idle player is started through its start button, the same path a user tap takes.
            player!!.startButton?.performClick()
        } else if (null != player && player!!.state == Jzvd.STATE_PREPARING) {
            LogUtil.e("==========progress==  " + JZUtils.getSavedProgress(mContext, player!!.jzDataSource?.currentUrl))
            player!!.onStatePlaying()
        } else if (null != player && player!!.state == Jzvd.STATE_PAUSE) {
            // A paused player has its UI switched to playing and its media restarted; the first
            // call alone only changes the UI state.
            player!!.onStatePlaying()
            player!!.mediaInterface?.start()
        } else if (null != player && player!!.state == Jzvd.STATE_PLAYING) {
        } else if (null != player && player!!.state == Jzvd.STATE_NORMAL) {
            JZUtils.getSavedProgress(mContext, player!!.jzDataSource?.currentUrl)
            player!!.startVideo()
        } else {
            // Any other state, such as complete or error, starts the video again.
            player!!.startVideo()
        }
    }

    @SuppressLint("CheckResult")
    private fun onAdPlaceholder() {
        // An ad page whose ad shows nothing only holds the place: after a moment it moves on to the
        // next page, unless the user has left it.
        val position = currentPosition
        // The timer waits one second for the ad to fill its container.
        disposables.add(Observable.timer(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // ViewPager2 keeps its pages in a RecyclerView that is its first child, so the
                // page is found through its view holder even without a position tag.
                val list = viewPager?.getChildAt(0) as? RecyclerView
                val page = list?.findViewHolderForAdapterPosition(position)?.itemView
                val container = page?.findViewById<ViewGroup>(R.id.ad_container)
                // Skips only when the user is still on that ad page and its ad container has no
                // children; leaving the page, or an ad that filled the container, cancels the
                // skip.
                if (position == currentPosition && container != null && container.childCount == 0) {
                    scrollToPosition(position + 1)
                }
            })
    }
    
    /**
     * Looks a view up under the fragment root once and reuses it. Returns null before the view
     * exists, and a lookup that found nothing is retried on the next call.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            val rootView = getView() ?: return null
            view = rootView.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * Called from onDestroyView so that views from a destroyed hierarchy are not returned after
     * the view is recreated.
     */
    fun clearViewCache() {
        viewCache?.clear()
    }
}
