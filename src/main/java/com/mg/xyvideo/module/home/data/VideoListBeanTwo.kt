package com.mg.xyvideo.module.home.data

/** A page of videos with ads. */
class VideoListBeanTwo
