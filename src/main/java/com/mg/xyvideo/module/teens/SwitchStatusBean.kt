package com.mg.xyvideo.module.teens

/** System switch states. */
class SwitchStatusBean
