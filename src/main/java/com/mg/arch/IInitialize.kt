/*
 * Gives screens one setup order, views then data then listeners, and each hook defaults to doing
 * nothing.
 */
package com.mg.arch

/** A screen that sets itself up in three steps; [initialize] runs them in order. */
interface IInitialize {

    fun initialize() {
        initView()
        initData()
        initListener()
    }

    fun initView() {}

    fun initData() {}

    fun initListener() {}
}
