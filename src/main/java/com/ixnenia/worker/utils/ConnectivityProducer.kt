/*
 * Reports connectivity as a Boolean stream. It first sends whether the active network currently
 * has internet capability. After that it sends true or false as the registered callback sees
 * networks appear or go, until the collector stops.
 */
package com.ixnenia.worker.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Produces Boolean: true = connected, false = disconnected.
 */
suspend fun ProducerScope<Boolean>.connectivityProducer(context: Context) {
    val connectivityManager = context.applicationContext
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // trySend does not suspend, so it can be called from the callback thread; a send that
            // fails is dropped.
            trySend(true)
        }

        override fun onLost(network: Network) {
            trySend(false)
        }
    }

    // Current state; treated as connected when the service is missing
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    val connected = if (manager != null) {
        val activeNetwork = manager.activeNetwork
        // No active network, or capabilities that come back null, yields false, since null
        // compared with true is not true.
        activeNetwork != null && manager.getNetworkCapabilities(activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    } else {
        true
    }

    // Emit current state immediately
    trySend(connected)

    connectivityManager.registerNetworkCallback(
        NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build(),
        callback
    )

    // Keeps the producer suspended until the flow is cancelled or closed, then unregisters the
    // callback; callbackFlow requires this suspension before the block returns.
    awaitClose {
        connectivityManager.unregisterNetworkCallback(callback)
    }
}

/** The connectivity states as a flow (see connectivityProducer). */
fun ConnectivityProducer(context: Context): kotlinx.coroutines.flow.Flow<Boolean> = kotlinx.coroutines.flow.callbackFlow { connectivityProducer(context) }
