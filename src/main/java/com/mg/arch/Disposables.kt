/*
 * Ties a Disposable to a LifecycleOwner: an observer waits for ON_DESTROY, unregisters itself,
 * then disposes, and bind returns the same Disposable so calls can chain.
 */
package com.mg.arch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable

/** Disposes this when [owner] is destroyed. */
fun Disposable.bind(owner: LifecycleOwner): Disposable = apply {
    owner.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                source.lifecycle.removeObserver(this)
                dispose()
            }
        }
    })
}
