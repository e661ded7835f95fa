/*
 * Holds two nullable ADRec25 lists, one per position, and either may be null.
 */
package com.mg.xyvideo.module.home.data

import com.mg.xyvideo.module.common.data.ADRec25

/** The ads of the video start and middle positions. */
class GetKeyAdListBean {
    var firstLoadPosition: List<ADRec25>? = null
    var secondLoadPosition: List<ADRec25>? = null
}
