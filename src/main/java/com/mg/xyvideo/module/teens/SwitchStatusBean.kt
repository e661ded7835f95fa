/*
 * Holds one flag that decides whether teens mode may be turned on; the default of 0 does not allow
 * it.
 */
package com.mg.xyvideo.module.teens

/** System switch states: 1 lets the user turn teens mode on. */
class SwitchStatusBean {
    var teensModelSwitch: Int = 0
}
