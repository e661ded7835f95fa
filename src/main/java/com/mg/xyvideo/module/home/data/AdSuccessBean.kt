package com.mg.xyvideo.module.home.data

/** Answer of the external ad request. */
class AdSuccessBean
