/*
 * Plain mutable holder for report fields. Every String is nullable and null until assigned,
 * appTime starts at 0, and nothing here checks or fills the fields.
 */
package com.mg.phonecall.utils.statistics

/** The body of the behaviour, push and ad-failure reports (api/userBuryingPoint, api/error). */
class BuryingPointSub {
    var actionId: String? = null
    var imei: String? = null
    var channelId: String? = null
    var userId: String? = null
    var deviceId: String? = null
    var appVersion: String? = null
    var osVersion: String? = null
    var systemVersion: String? = null
    var phone: String? = null
    var appPackage: String? = null
    var mobileType: String? = null
    var appType: String? = null
    var csjSdkVersion: String? = null
    var gdtSdkVersion: String? = null
    var ksSdkVersion: String? = null
    var appTime: Long = 0
    var sdk: String? = null
    var platKey: String? = null
}
