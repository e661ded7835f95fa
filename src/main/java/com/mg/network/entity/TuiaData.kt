package com.mg.network.entity

/** Answer of tuiaMatch. */
class TuiaData
