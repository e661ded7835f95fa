package com.mg.xyvideo.module.home.data

/** Hot search words (unwrapped answer). */
class HomeSearchHotWordBean
