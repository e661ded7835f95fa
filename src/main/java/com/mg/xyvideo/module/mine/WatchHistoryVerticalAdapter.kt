/*
 * Shows watch-history or favourite videos as list rows with a cover, duration, title, author and
 * view count, and supports an edit mode in which each row shows a checkbox. Checked rows are kept
 * as adapter positions in one list, which the checkbox listener updates and passes to an optional
 * listener; removeCheckedItems later turns those positions into items and drops them from the
 * data. Outside edit mode, tapping a row logs analytics and opens a short-video or small-video
 * screen chosen by videoType, with the source label picked by whether collectionTime is set.
 */
package com.mg.xyvideo.module.mine

import android.text.TextUtils
import android.widget.CheckBox
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.erongdu.wireless.tools.utils.ToastUtil
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ConstHelper
import com.mg.xyvideo.common.SensorsUtils
import com.mg.xyvideo.module.home.ActivityHomeVideoDetail
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.module.smallvideo.newSmallVideo.view.SmallVideoActivity
import com.mg.xyvideo.utils.umeng.UmengPointClick

class WatchHistoryVerticalAdapter : BaseQuickAdapter<VideoBean, BaseViewHolder>(R.layout.item_watch_history_vertical) {

    private var editMode = false
    /**
     * Holds adapter positions rather than items, so the values only match rows until the data
     * changes; removeCheckedItems clears it after use.
     */
    private val checkedPositions = ArrayList<Int>()
    private var checkChangeListener: OnCheckChangeListener? = null;

    override fun convert(holder: BaseViewHolder?, item: VideoBean?) {
        holder?.apply {
            // With editMode true the checkbox is visible, otherwise it is gone.
            setGone(R.id.checkBox, editMode)
            val cover = getView<ImageView>(R.id.iv_play_cover)
            Glide.with(cover)
                    .load(item?.bsyImgUrl)
                    .apply(RequestOptions
                            .bitmapTransform(MultiTransformation(CenterCrop(), RoundedCorners(5)))
                            .placeholder(R.drawable.bg_video_placeholder)
                            .error(R.mipmap.ic_invalid_video))
                    .into(cover)
            setText(R.id.tv_time, item?.videoTime ?: "00:00")
                    .setGone(R.id.tv_time, !TextUtils.isEmpty(item?.videoTime))
            setText(R.id.tv_title, item?.title ?: "该视频已不存在")
            setText(R.id.tv_author, item?.videoAuthor)
            setText(R.id.tv_count, "${item?.watchCount}次观看")
            val checkBox = getView<CheckBox>(R.id.checkBox)
            // Detaching the old listener first means restoring the checked state of a recycled row
            // is not recorded as a user change in checkedPositions.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = checkedPositions.contains(adapterPosition)
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    checkedPositions.add(adapterPosition)
                } else {
                    // On a list of Int this removes the position value itself, not the entry at
                    // that index.
                    checkedPositions.remove(adapterPosition)
                }
                // The listener gets the live list, not a snapshot.
                checkChangeListener?.onCheckedListChanged(checkedPositions)
            }
            itemView.setOnClickListener {
                if (editMode) {
                    // Toggling the checkbox fires its change listener, so a row tap and a checkbox
                    // tap update checkedPositions the same way.
                    setChecked(R.id.checkBox,!checkBox.isChecked)
                } else {
                    // An id of 0 is treated as a video that no longer exists; a null item does
                    // nothing.
                    if (item?.id==0L){
                        ToastUtil.show("该视频已不存在")
                    }else if (item != null){
                        // A videoType other than 10 or 20 does nothing on tap.
                        when(item.videoType){
                            // 短视频
                            10 ->{
                                var source:String
                                // A null collectionTime means the entry came from watch history
                                // (source "35"), otherwise from favourites ("40"); the same source
                                // is also passed to the detail screen.
                                if (item.collectionTime == null) {
                                    //来源为：观看历史
                                    source= "35"
                                    UmengPointClick.videoDetailClick(mContext,item.id.toString(), source, item.catName ?: "", item.catId.toString())
                                    SensorsUtils.trackVideoClick(item.id.toString(), "短视频", "观看历史", item.catName ?: ""
                                        ,false,item.stringGatherId,item.gatherTitle,item.checkIsGatherId())
                                } else {
                                    //来源为：我的收藏
                                    source= "40"
                                    UmengPointClick.videoDetailClick(mContext,item.id.toString(), source, item.catName ?: "", item.catId.toString())
                                    SensorsUtils.trackVideoClick(item.id.toString(), "短视频", "我的收藏", item.catName ?: ""
                                        ,false,item.stringGatherId,item.gatherTitle,item.checkIsGatherId())
                                }
                                ActivityHomeVideoDetail.start(mContext,item,source)
                            }
                            //小视频
                            20 ->{
                                //观看历史和我的收藏小视频埋点
                                if(item.collectionTime == null){
                                    // The shared source label is set before SmallVideoActivity is
                                    // started, so it already holds this row's origin when that
                                    // screen opens.
                                    ConstHelper.smallVideoSource= "观看历史"  //小视频的来源：观看历史
                                    UmengPointClick.clickSmallVideo( mContext,item.id.toString() , "3")
                                    SensorsUtils.trackVideoClick(item.id.toString(), "小视频", "观看历史",item.catName ?: "",false,item.stringGatherId,item.gatherTitle,item.checkIsGatherId())
                                }
                                else{
                                    ConstHelper.smallVideoSource= "我的收藏"  //小视频的来源：我的收藏
                                    UmengPointClick.clickSmallVideo( mContext,item.id.toString() , "4")
                                    SensorsUtils.trackVideoClick(item.id.toString(), "小视频", "我的收藏",item.catName ?: "",false,item.stringGatherId,item.gatherTitle,item.checkIsGatherId())
                                }

                                SmallVideoActivity.start(mContext,item)
                            }
                        }

                    }
                }
            }
        }
    }

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        // A full rebind is needed so every visible row shows or hides its checkbox.
        notifyDataSetChanged()
    }

    /**
     * Returns the live list, so callers see later changes.
     */
    fun getCheckedPositions() = checkedPositions

    fun removeCheckedItems() {
        // Items are collected before any removal, because removing by index would shift later
        // rows: with positions [1, 3] in five rows, removing row 1 first would move the old row 3
        // to index 2.
        val checkedItems = ArrayList<VideoBean>()
        checkedPositions.forEach {
            checkedItems.add(data[it])
        }
        checkedPositions.clear()
        checkedItems.forEach {
            data.remove(it)
        }
    }

    fun setCheckChangeListener(listener: OnCheckChangeListener) {
        this.checkChangeListener = listener
    }

    interface OnCheckChangeListener {
        fun onCheckedListChanged(positions: List<Int>);
    }

}
