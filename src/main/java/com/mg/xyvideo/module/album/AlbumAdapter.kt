/*
 * Adapter for the album list. For each AlbumBean, convert hands off to convertAlbum, which fills
 * the count, title and intro, loads the cover with Glide and registers the two clickable views.
 */
package com.mg.xyvideo.module.album

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mg.xyvideo.GlideApp
import com.mg.xyvideo.R
import com.mg.xyvideo.model.AlbumBean

/**
 * Binds one AlbumBean per row. Taps on the title area and the cover reach the adapter's
 * child-click listener.
 */
class AlbumAdapter() : BaseQuickAdapter<AlbumBean, BaseViewHolder>(R.layout.item_album) {

    override fun convert(helper: BaseViewHolder, item: AlbumBean) {
        convertAlbum(helper, item)
    }

    protected fun convertAlbum(helper: BaseViewHolder, item: AlbumBean) {
        // Shows the video count followed by the fixed "个视频" suffix.
        helper.setText(R.id.tv_num, item.videosCount.toString() + "个视频")
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_content, item.intro)
        GlideApp.with(mContext).load(item.coverImageUrl).into(helper.getView<ImageView>(R.id.iv_pic))
        // A registered id makes a tap on that view reach the adapter's child-click listener, which
        // can tell layout_title from iv_pic by view id.
        helper.addOnClickListener(R.id.layout_title)
        helper.addOnClickListener(R.id.iv_pic)
    }

}
