package com.mg.xyvideo.module.main.data

/** App version information. */
class UpdateRec
