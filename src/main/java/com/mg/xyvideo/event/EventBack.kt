package com.mg.xyvideo.event

/** Asks the player to leave fullscreen. */
class EventBack
