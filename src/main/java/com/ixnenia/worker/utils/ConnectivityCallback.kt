/*
 * Turns network callbacks into reconnect signals through a flag shared with the code that creates
 * it: loss or unavailability sets the flag, and onAvailable consumes it.
 */
package com.ixnenia.worker.utils

import android.net.ConnectivityManager
import android.net.Network
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope

class ConnectivityCallback(
    private val lastAvailable: Ref.BooleanRef,
    private val channel: ProducerScope<Unit>
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        // Example: onLost, then onAvailable, then onAvailable sends Unit only once; trySend does
        // not suspend, so it can run on the callback thread.
        if (lastAvailable.element) channel.trySend(Unit)
        lastAvailable.element = false
    }

    override fun onLost(network: Network) {
        lastAvailable.element = true
    }

    override fun onUnavailable() {
        lastAvailable.element = true
    }
}
