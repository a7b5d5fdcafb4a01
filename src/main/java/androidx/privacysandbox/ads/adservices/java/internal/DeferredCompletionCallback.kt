/*
 * Forwards a finished Deferred's outcome into a CallbackToFutureAdapter Completer: cancellation
 * cancels the future, any other error fails it, and success sets the value.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer as k_2
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred as G_2

class DeferredCompletionCallback<T>(
    private val completer: k_2<T>,
    private val deferred: G_2<T>,
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        if (error != null) {
            if (error is CancellationException) {
                completer.setCancelled()
                return
            }
            completer.setException(error)
            return
        }
        // A null error means normal completion, so getCompleted returns the value instead of
        // throwing.
        @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
        val result = deferred.getCompleted()
        completer.set(result)
    }
}
