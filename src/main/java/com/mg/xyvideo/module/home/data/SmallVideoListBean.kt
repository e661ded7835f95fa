package com.mg.xyvideo.module.home.data

/** A page of small videos. */
class SmallVideoListBean
