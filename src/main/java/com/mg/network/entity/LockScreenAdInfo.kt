/*
 * Mutable holder for a position type and a token, both null until set.
 */
package com.mg.network.entity

/** The lock-screen ad setting. */
class LockScreenAdInfo {
    var positionType: String? = null
    var androidLockScreenToken: String? = null
}
