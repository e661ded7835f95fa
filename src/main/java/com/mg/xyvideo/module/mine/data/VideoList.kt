package com.mg.xyvideo.module.mine.data

/** A page of the user's collection. */
class VideoList
