/*
 * Holds the title, text, image url and link of a share, each null until set.
 */
package com.mg.xyvideo.module.share.dataModel

/** What a share of a video shows. */
class ShareInfo {
    var shareTitle: String? = null
    var shareContent: String? = null
    var imgUrl: String? = null
    var shareUrl: String? = null
}
