package com.mg.network.entity

/** Answer of kuaiShou. */
class KuaiShou
