package com.mg.xyvideo.module.home.data

/** The user's labels. */
class UserLabel
