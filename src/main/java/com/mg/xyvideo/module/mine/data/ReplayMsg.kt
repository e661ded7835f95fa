package com.mg.xyvideo.module.mine.data

/** Unread comment replies. */
class ReplayMsg
