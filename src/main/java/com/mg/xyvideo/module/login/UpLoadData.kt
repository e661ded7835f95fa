package com.mg.xyvideo.module.login

/** Answer of an avatar upload. */
class UpLoadData
