package com.ixnenia.worker.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Produces Unit only when:
 * - network was previously unavailable (lost or unavailable)
 * - and now it becomes available (onAvailable)
 *
 * Avoids spamming on repeated onAvailable calls.
 */
suspend fun ProducerScope<Unit>.connectivityFlowProducer(
    context: Context
) {
    val connectivityManager = context.applicationContext
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val lastState = Ref.BooleanRef()

    // Current state; treated as connected when the service is missing
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    val connected = if (manager != null) {
        val activeNetwork = manager.activeNetwork
        activeNetwork != null && manager.getNetworkCapabilities(activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    } else {
        true
    }

    // The flag starts as the inverse of the current state. When already offline, the first
    // onAvailable signals. When online, the onAvailable delivered at registration stays silent.
    lastState.element = !connected

    val callback = ConnectivityCallback(lastState, this)

    val request = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .build()

    connectivityManager.registerNetworkCallback(request, callback)

    // Unregisters the callback once collection stops, so it does not outlive the flow.
    awaitClose {
        connectivityManager.unregisterNetworkCallback(callback)
    }
}

/** The reconnections as a flow (see connectivityFlowProducer). */
fun ConnectivityFlowProducer(context: Context): kotlinx.coroutines.flow.Flow<Unit> = kotlinx.coroutines.flow.callbackFlow { connectivityFlowProducer(context) }
