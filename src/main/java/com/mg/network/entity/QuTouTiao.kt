package com.mg.network.entity

/** Answer of the attribution uploads. */
class QuTouTiao
