package com.mg.xyvideo.module.home.data

/** A page of a collection's videos. */
class GatherBean
