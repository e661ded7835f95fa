package com.mg.xyvideo.event

/** The app switched between its light and dark theme (ConstHelper.isDarkMode() tells which). */
class EventOpenDark
