// Stand-in for Anko's toasts (org.jetbrains.anko:anko-commons, Toasts.kt): a short toast.
package org.jetbrains.anko

import android.content.Context
import android.widget.Toast

fun Context.toast(message: CharSequence): Toast = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }
