package com.mg.xyvideo.module.home.data

import java.io.Serializable

/** One home category; state "1" shows it as a tab, "2" hides it. Equal by value (lists remove parsed copies). */
data class VideoCatBean(
    var id: Int = 0,
    var name: String = "",
    var state: String = ""
) : Serializable
