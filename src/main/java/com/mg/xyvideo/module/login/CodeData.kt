package com.mg.xyvideo.module.login

/** Answer of an SMS code request. */
class CodeData
