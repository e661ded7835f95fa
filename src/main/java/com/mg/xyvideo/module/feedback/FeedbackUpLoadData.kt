package com.mg.xyvideo.module.feedback

/** Answer of a feedback image upload. */
class FeedbackUpLoadData
