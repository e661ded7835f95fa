/*
 * Binds each NotifyBean into an item_system_notify row: its title, update time and content, plus
 * the app logo with rounded corners. Rows whose type leads somewhere get a visible detail entry
 * and divider. Clicks on the detail entry go to the fragment's item-child listener.
 */
package com.mg.xyvideo.module.notification

import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mg.xyvideo.GlideApp
import com.mg.xyvideo.R
import com.mg.xyvideo.model.NotifyBean

class SystemNotifyAdapter : BaseQuickAdapter<NotifyBean, BaseViewHolder>(R.layout.item_system_notify) {

    override fun convert(helper: BaseViewHolder, item: NotifyBean?) {
        bindItem(helper, item)
    }



    protected fun bindItem(helper: BaseViewHolder?, item: NotifyBean?) {
        // A null helper or a null item binds nothing.
        if (helper == null) return
        item?.let { bean ->
            helper.setText(R.id.tv_name, bean.title)
            helper.setText(R.id.tv_date, bean.updateTime)
            helper.setText(R.id.tv_comment, bean.content)
            GlideApp
                    .with(mContext)
                    .load(R.mipmap.ic_logo)
                    .transform(RoundedCorners(5))
                    .into(helper.getView<ImageView>(R.id.iv_avatar))
            // only notifications that lead somewhere show the detail entry
            when (bean.type) {
                "2" , "3" , "4" ->{
                    helper.setVisible(R.id.layout_detail,true)
                    helper.setVisible(R.id.view_line,true)
                }
                else ->{
                    helper.setVisible(R.id.layout_detail,false)
                    helper.setVisible(R.id.view_line,false)
                }
            }
            // Registered on every row. The fragment's handler acts only on types 2, 3 and 4.
            helper.addOnClickListener(R.id.layout_detail)
        }

    }
}
