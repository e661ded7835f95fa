/*
 * Holds the tab's state: the grid adapter, plus a loading flag shared by the pull-to-refresh path
 * and the load-more path. Both paths go through load. Construction wires the grid, the listeners
 * and the header, then starts the first refresh at once. After that the owning fragment only
 * forwards events: tab taps go to refresh, PostSuccessEvent goes to onPostSuccess, and resume and
 * view destruction go to the ad hooks.
 */
package com.mg.xyvideo.module.smallvideo.viewControl

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mg.extenstions.launch
import com.mg.global.ADName
import com.mg.xyvideo.databinding.FragSmallVideoBinding
import com.mg.xyvideo.event.PostSuccessEvent
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.module.smallvideo.SmallVideoRepository
import com.mg.xyvideo.module.smallvideo.adapter.SmallVideoGridAdapter
import com.mg.xyvideo.module.smallvideo.newSmallVideo.view.RefreshHeaderDefault
import com.mg.xyvideo.module.smallvideo.newSmallVideo.view.SmallVideoActivity
import com.mg.xyvideo.utils.statistics.BuryingPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

/**
 * Runs the small-video tab: a two-column grid of the server's small videos, with an ad card in each
 * page where the page's ads say; pull to refresh loads the first page again, and reaching the end
 * loads the next. A tapped video opens in the player.
 */
class FragSmallVideoCtrl(private val activity: FragmentActivity?, private val binding: FragSmallVideoBinding) {
    private val adapter = SmallVideoGridAdapter(activity, ArrayList())
    /**
     * True while a page request is running. It blocks further load-more calls but never a refresh.
     */
    private var loading = false

    init {
        binding.recyclerView.layoutManager = GridLayoutManager(activity, 2)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val video = adapter.getItem(position)
            // Ad cards and positions without an item open nothing, and a null activity opens
            // nothing.
            if (activity != null && video != null && !video.isAd) {
                SmallVideoActivity.start(activity, video)
            }
        }
        // Load-more is bound to the recycler view, so reaching the end of the grid asks for the
        // next page.
        adapter.setOnLoadMoreListener({ load(false) }, binding.recyclerView)
        binding.refreshLayout.setRefreshHeader(RefreshHeaderDefault(binding.root.context))
        binding.refreshLayout.setOnRefreshListener { load(true) }
        // Starts the first load as soon as the controller exists, through the header's refresh
        // listener.
        binding.refreshLayout.autoRefresh()
    }

    /** The tab was tapped again: back to the top, and the first page again. */
    fun refresh() {
        binding.recyclerView.scrollToPosition(0)
        binding.refreshLayout.autoRefresh()
    }

    /** A video's counts changed elsewhere (a like, collect, comment or view in the player): its card follows. */
    fun onPostSuccess(event: PostSuccessEvent) {
        val changed = event.video ?: return
        // Every matching card is updated, so a video listed twice changes in both places; ad cards
        // are skipped.
        adapter.data.forEachIndexed { i, video ->
            if (!video.isAd && video.id == changed.id) {
                video.love = changed.love
                video.loveCount = changed.loveCount
                video.collection = changed.collection
                video.collectionCount = changed.collectionCount
                video.commentCount = changed.commentCount
                video.watchCount = changed.watchCount
                // Only the changed rows rebind, so the scroll position and the other cards stay as
                // they are.
                adapter.notifyItemChanged(i)
            }
        }
    }

    fun onResume() {
        adapter.resumeAds()
    }

    fun onDestroyView() {
        adapter.destroyAds()
    }

    /**
     * One page: [refresh] replaces the grid with the first page, else the next page is added. The
     * page's first ad record names where an ad card goes (firstLoadPosition on the first page,
     * secondLoadPosition after it, 1-based); the card tries the records in turn.
     */
    private fun load(refresh: Boolean) {
        // A refresh always goes through, even over a running load-more; a second load-more while
        // one is running is dropped.
        if (loading && !refresh) return
        loading = true
        GlobalScope.launch(Dispatchers.Main, onCompletion = {
            loading = false
            binding.refreshLayout.finishRefresh()
            adapter.loadMoreFail()
        }) {
            val response = SmallVideoRepository.getHomeTabVideoList(refresh, ADName.positionTypeVideoListVideo())
            // Cleared as soon as the answer arrives, so the next load-more can start even when the
            // page turns out empty.
            loading = false
            binding.refreshLayout.finishRefresh()
            // A missing body or missing data ends here and leaves the grid unchanged.
            val page = response.body()?.data ?: return@launch
            // Copied into a new list, so the ad card can be inserted without changing the page's
            // own list.
            val videos: MutableList<VideoBean> = ArrayList(page.page)
            val ads = page.advertCodeVos
            // An empty page gets no ad card and reports no exposures.
            if (!ads.isNullOrEmpty() && videos.isNotEmpty()) {
                BuryingPoint.reportAdExposures(ads)
                adapter.setAdRecords(ads)
                // The position arrives as a string; a missing or non-numeric value becomes 0,
                // which places no card.
                val place = (if (refresh) ads[0].firstLoadPosition else ads[0].secondLoadPosition)?.toIntOrNull() ?: 0
                // Example: in a page of 6 videos, position 3 puts the card at index 2, the third
                // cell, while position 7 or 0 adds nothing.
                if (place in 1..videos.size) {
                    // The placeholder carries only the ad flag and item type 1, with no video
                    // data.
                    videos.add(place - 1, VideoBean().apply { setAd(true); itemType = 1 })
                }
            }
            if (refresh) adapter.setNewData(videos) else adapter.addData(videos)
            // The end test uses the server's list rather than the list with the ad card: an empty
            // page ends load-more, and any other page lets the next one load.
            if (page.page.isEmpty()) adapter.loadMoreEnd(false) else adapter.loadMoreComplete()
        }
    }
}
