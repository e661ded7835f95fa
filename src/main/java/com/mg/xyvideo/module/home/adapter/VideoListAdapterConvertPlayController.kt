package com.mg.xyvideo.module.home.adapter

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ConstHelper
import com.mg.xyvideo.common.SensorsUtils
import com.mg.xyvideo.common.ad.HomeItemBannerAdManager
import com.mg.xyvideo.databinding.ItemVideoHomeBinding
import com.mg.xyvideo.event.EventHomeListH5AdStatus
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.module.home.data.VideoGatherVoBean
import com.mg.xyvideo.module.mine.data.VideoDataDbManager
import com.mg.xyvideo.views.player.VideoPlayController
import org.greenrobot.eventbus.EventBus

class VideoListAdapterConvertPlayController(
    private val binding: ItemVideoHomeBinding,
    private val adapter: VideoListAdapter,
    private val item: VideoBean?,
    private val holder: VideoListAdapter.Holder
) : VideoPlayController {

    /**
     * Runs when the player switches to a new bean. It resets the overlay and time, copies the ad
     * flags onto this row's item, records and counts the view, reports it, and may show the
     * episode list.
     */
    override fun onVideoChanged(bean: VideoBean?) {
        binding.imgDarkAlpha.visibility = View.GONE
        EventBus.getDefault().d(
            EventHomeListH5AdStatus(false)
        )
        binding.player.setVideoData(
            bean,
            holder.adapterPosition
        )
        binding.tvTime.visibility = View.GONE
        // 同步广告状态
        item?.apply {
            // Ad flags come from the bean the player switched to, so the isAd check before
            // tracking below uses the current ad state.
            this.isAd = bean!!.isAd
            this.isChangeAd = bean.isChangeAd
        }
        //更新数据
        VideoDataDbManager.insert(item!!, 10)
        adapter.onNotInterestedClick(item, holder.adapterPosition)
        item?.apply {
            this.watchCount++
        }
        binding.wechatShareImage.setOnClickListener {
            adapter.shareVideoToWechat(item)
        }
        // 神策数据上报
        var pageType = "短视频列表"
        // isHomeRecommend is text, and only the exact value "true" picks the home-recommend label.
        // When adapter.isLock is set, the lock-screen label wins over both.
        if (!TextUtils.isEmpty(item.isHomeRecommend) && item.isHomeRecommend == "true") {
            pageType = "短视频列表-首页推荐"
        }
        val stringGatherId = item.getStringGatherId()
        val gatherTitle = item.getGatherTitle()
        val checkIsGatherId = item.checkIsGatherId()
        if (!item.isAd) {
            SensorsUtils
                .trackEvent(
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
            (SharedBaseInfo.instance().netTeensModelSwitch2 == 0 || SharedBaseInfo.instance().localTeensModelSwitch2 == 0)
            && item.gatherId != null && (item.gatherId == null || item.gatherId != 0) &&
            item.videoGatherVoBean != null && !item.videoGatherVoBean?.searchData.isNullOrEmpty()
            && !item.videoGatherVoBean!!.searchData.isNullOrEmpty()
        ) {
            // Reached only when not locked, a teens switch is 0, gatherId is non-null and
            // non-zero, and searchData is non-empty.
            val searchData = item.videoGatherVoBean!!.searchData
            for (j in searchData.indices) {
                // Each episode gets the parent's gatherId and its own gather bean, so a tapped
                // episode carries its collection context.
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

            binding.groupItemVideoList.visibility = View.VISIBLE
            binding.rvItemVideoList.layoutManager =
                LinearLayoutManager(holder.binding.root.context, RecyclerView.HORIZONTAL, false)
            adapter.videoHomeItemListAdapter =
                VideoHomeItemListAdapter(R.layout.item_home_list_video, searchData)
            binding.rvItemVideoList.adapter =
                adapter.videoHomeItemListAdapter
            // Only one row is treated as playing. The previous one (-1 means none) is redrawn
            // before playingPosition moves here.
            if (adapter.playingPosition != -1 && holder.adapterPosition != adapter.playingPosition) {
                adapter.notifyItemChanged(adapter.playingPosition)
            }
            //记录剧集的父视频position
            adapter.playingPosition = holder.adapterPosition

            //锚定当前位置
            for (i in searchData.indices) {
                // Scrolls to the first episode whose title matches the parent. With no match the
                // list stays at its start.
                if (item.title == searchData[i].title) {
                    binding.rvItemVideoList.scrollToPosition(i)
                    break
                }
            }
            // 监听合集视频的点击事件

            adapter.videoHomeItemListAdapter!!.setOnItemClickListener { _, _, position ->
                if (!item.isAd) {//广告 不允许被点击
                    // Clears the old marker, so after the tap only one episode is flagged current.
                    for (b in adapter.videoHomeItemListAdapter!!.data) {
                        if (b.isCurrentVideo) {
                            b.isCurrentVideo = false
                        }
                    }

                    val bean =
                        adapter.videoHomeItemListAdapter!!.data[position]
                    bean.autoStartPlay = true
                    bean.videoListPosition = position
                    bean.isCurrentVideo = true
                    // Only the paging fields are reused. The list becomes the adapter's data,
                    // which already holds the updated flags.
                    val (totalPage, currentPage, pageSize) = item.videoGatherVoBean!!
                    bean.gatherId = item.gatherId
                    bean.videoGatherVoBean = VideoGatherVoBean(
                        totalPage,
                        currentPage,
                        pageSize,
                        adapter.videoHomeItemListAdapter!!.data
                    )
                    // Marks this row position in autoPlayMap before setData replaces its item with
                    // the tapped episode.
                    adapter.autoPlayMap.put(
                        holder.adapterPosition,
                        true
                    )
                    adapter.setData(holder.adapterPosition, bean)
                }

            }
        }
    }

    override fun onAdStart() {
        // The overlay shows only in taste mode. The status event carries true here and false in
        // onVideoChanged.
        if (ConstHelper.isTasteModel()) {
            holder.binding.imgDarkAlpha.visibility = View.VISIBLE
        }
        EventBus.getDefault()
            .d(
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

    override fun showBannerAd(
        videoBean: VideoBean,
        isFullScreenAdShow: Boolean
    ) {
        // 刷新上次点击的条目
        if (adapter.lastClickPosition != -1 && adapter.lastClickPosition != holder.adapterPosition
            && adapter.lastClickPosition < adapter.data.size
        ) {
            // RecyclerView throws if notifyItemChanged runs during layout, so the call is posted.
            // lastClickPosition is updated after the notify, so the old row is the one refreshed.
            if (adapter.requireRecyclerView().isComputingLayout) {
                adapter.requireRecyclerView()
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
            // If the banner is not shown, its group is hidden, so the row never keeps a banner
            // from an earlier bind.
            HomeItemBannerAdManager.showBanner(
                adapter.mContexts!!, holder.binding, videoBean,
                0
            )
        } else {
            holder.binding.itemBottomBannerAdGroup.visibility = View.GONE
        }
    }

    override fun reportVideoEvent(videoBean: VideoBean) {
        adapter.openVideoDetail(
            holder,
            videoBean,
            "53"
        )
    }
}
