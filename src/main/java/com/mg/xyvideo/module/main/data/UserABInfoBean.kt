/*
 * Holds one A/B group flag per test as a string, each null until set.
 */
package com.mg.xyvideo.module.main.data

/** The user's A/B test groups; "1" means B. */
class UserABInfoBean {
    var smallVideoBadge: String? = null
    var smallVideoDefault: String? = null
    var appStartDefault: String? = null
    var indexVideoShow: String? = null
}
