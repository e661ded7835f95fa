/*
 * A bean built without data holds no categories and an empty exclusion string.
 */
package com.mg.xyvideo.module.home.data

/** The home categories, with the comma-separated ids to leave out. */
class VideoCatV8Bean {
    var excludeCatIds: String = ""
    var firstVideosCatList: MutableList<VideoCatBean> = mutableListOf()
}
