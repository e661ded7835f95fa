package com.mg.network.entity

/** Answer of gdtUpload. */
class GdtData
