package com.mg.xyvideo.module.home.data

/** A page of the home feed. */
class FirstVideosListBean
