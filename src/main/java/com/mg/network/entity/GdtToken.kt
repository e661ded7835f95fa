package com.mg.network.entity

/** Answer of gdtGetToken. */
class GdtToken
