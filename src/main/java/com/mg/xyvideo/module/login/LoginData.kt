/*
 * userInfo and token default to non-null values; UserInfoStore.saveUserInfo stores both.
 */
package com.mg.xyvideo.module.login

/** Answer of a login: the user and the session token; register is set for a new account. */
class LoginData {
    var msg: String? = null
    var register: String? = null
    var userInfo: UserInfo = UserInfo()
    var token: String = ""
}
