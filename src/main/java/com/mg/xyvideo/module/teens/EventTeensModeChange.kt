package com.mg.xyvideo.module.teens

/** Teens mode was turned on or off (SharedBaseInfo.localTeensModelSwitch). */
class EventTeensModeChange
