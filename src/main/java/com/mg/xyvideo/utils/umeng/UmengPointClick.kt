package com.mg.xyvideo.utils.umeng

import android.content.Context
import com.mg.xyvideo.module.common.data.ADRec25

/**
 * The app's wrapper over Umeng event statistics. The Umeng SDK is not part of this build, so the
 * events go nowhere.
 */
object UmengPointClick {

    fun reportLoadFail(context: Context, rec: ADRec25) {}

    fun reportLoadSuccess(context: Context, rec: ADRec25) {}

    fun reportShowFail(context: Context, rec: ADRec25) {}

    fun reportShow(context: Context, rec: ADRec25) {}

    fun reportClickFail(context: Context, rec: ADRec25) {}

    fun reportClick(context: Context, rec: ADRec25) {}

    fun reportClose(context: Context, rec: ADRec25, isBreak: Boolean) {}
}
