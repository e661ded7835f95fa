/*
 * GatherActivity sets title for each page and appends searchData, treating null as empty.
 */
package com.mg.xyvideo.module.home.data

/** A page of a collection's videos, with the collection's title and episode count. */
class GatherBean {
    var title: String? = null
    var count: String? = null
    var searchData: MutableList<VideoBean>? = null
}
