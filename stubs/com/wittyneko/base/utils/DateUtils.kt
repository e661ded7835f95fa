// Stand-in for the base library's com.wittyneko.base.utils date helpers (DateUtils.kt): time since a moment.
package com.wittyneko.base.utils

/** Whether more than [days] days have passed since [time] (ms since the epoch). */
fun isOverDays(time: Long, days: Int): Boolean = System.currentTimeMillis() - time > days * 86_400_000L
