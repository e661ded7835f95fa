package com.mg.xyvideo.module.main.data

/** One tab of the main menu configuration. */
class MainTabRec
