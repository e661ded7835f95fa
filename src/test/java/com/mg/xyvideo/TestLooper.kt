/*
 * A polling helper shared by the tests. done is checked before every step and once more at the
 * end, so a condition met in the last step still counts. With millis below 20 there is no step,
 * and done is checked only once.
 */
package com.mg.xyvideo

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper in 20 ms steps of app time, with real time for the network threads
 * between, until [done] or [millis] ms of app time have passed; returns [done]'s last answer.
 */
fun runUntil(millis: Long = 5000, done: () -> Boolean = { false }): Boolean {
    for (i in 0 until millis / 20) {
        if (done()) return true
        Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
    return done()
}
