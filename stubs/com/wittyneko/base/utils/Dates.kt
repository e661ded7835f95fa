// Stand-in for the base library's com.wittyneko.base.utils date helper: whole calendar days between two dates.
package com.wittyneko.base.utils

import java.util.Calendar
import java.util.Date

/** The number of calendar days from [end] back to [start] (positive when [start] is the later day). */
fun daysBetween(start: Date, end: Date): Int {
    fun day(date: Date) = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis
    return Math.round((day(start) - day(end)) / 86_400_000.0).toInt()
}
