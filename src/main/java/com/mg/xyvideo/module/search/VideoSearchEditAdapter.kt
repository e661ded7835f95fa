/*
 * Binds each suggestion string into tv_key of item_video_search_edit; a null item is passed to
 * setText as it is.
 */
package com.mg.xyvideo.module.search

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mg.xyvideo.R

/** The words suggested while typing a search, one a row. */
class VideoSearchEditAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_video_search_edit) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.tv_key, item)
    }
}
