package com.mg.xyvideo.module.teens

import com.mg.xyvideo.common.ui.BaseActivity

/** Teen-mode password recovery, which a login from the find-password flow goes on to. */
class FindPwdActivity : BaseActivity()
