package com.mg.xyvideo.common.ui

import androidx.fragment.app.Fragment

/** Base page of a screen. */
open class BaseFragment : Fragment()
