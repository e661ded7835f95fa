/*
 * Wraps the ADReport table: upDataInit trims it to today's events, and reportBuryPoint appends one
 * row per event. dao is read from DBHelper on every access rather than cached.
 */
package com.mg.xyvideo.module.mine.data

import com.mg.xyvideo.dao.ADReportDao
import com.mg.xyvideo.dao.helper.DBHelper
import com.mg.xyvideo.module.common.data.ADRec25
import java.util.Calendar

/**
 * Ad events (AdBuryReport's type codes) kept in the local database, one day at a time.
 */
object ADReportDataDBManager {

    private val dao: ADReportDao
        get() = DBHelper.getInstance().adReportDao

    /** At start: drops the events of previous days. */
    fun upDataInit() {
        // Local midnight in the device's time zone: at 14:30 this is 00:00 today, and only rows
        // stamped before it are deleted.
        val startOfToday = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        dao.queryBuilder().where(ADReportDao.Properties.Time.lt(startOfToday)).buildDelete()
            .executeDeleteWithoutDetachingEntities()
    }

    /** Stores one ad event. */
    fun reportBuryPoint(type: Int, rec: ADRec25) {
        dao.insert(ADReport(null, type, rec.positionId, rec.adId, rec.adType, System.currentTimeMillis()))
    }
}
