package com.ixnenia.worker.utils

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The connectivity state as a flow: true connected, false not (see [connectivityProducer]). */
class ConnectivityProducer(context: Context) : Flow<Boolean> by callbackFlow({ connectivityProducer(context) })

/** Emits once each time the network comes back after a loss (see [connectivityFlowProducer]). */
class ConnectivityFlowProducer(context: Context) : Flow<Unit> by callbackFlow({ connectivityFlowProducer(context) })
