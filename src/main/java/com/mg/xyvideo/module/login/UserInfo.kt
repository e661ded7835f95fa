/*
 * id defaults to 0, which UserInfoStore reads as nobody logged in.
 */
package com.mg.xyvideo.module.login

/** A user's account. */
class UserInfo {
    var id: Int = 0
    var name: String? = null
    var loginName: String? = null
    var createTime: String? = null
    var updateTime: String? = null
}
