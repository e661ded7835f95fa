/*
 * Helpers: an empty String, a case-insensitive .gif suffix test, and an Activity returned as its
 * Context.
 */
package com.mg.extenstions

import android.app.Activity
import android.content.Context

fun String.Companion.empty(): String = ""

fun String.isGif(): Boolean = endsWith(".gif", true)

fun Activity.context(): Context = this
