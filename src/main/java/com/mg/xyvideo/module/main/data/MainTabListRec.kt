package com.mg.xyvideo.module.main.data

/** The main menu configuration kept in preferences. */
class MainTabListRec
