// Stand-in for the base library's com.wittyneko.base.utils logcat helper: a debug log line.
package com.wittyneko.base.utils

import android.util.Log

fun logcat(msg: String) {
    Log.d("logcat", msg)
}
