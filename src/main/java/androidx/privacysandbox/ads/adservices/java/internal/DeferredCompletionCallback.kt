package androidx.privacysandbox.ads.adservices.java.internal

import androidx.concurrent.futures.k_2
import java.util.concurrent.CancellationException
import kotlinx.coroutines.G_2

class DeferredCompletionCallback<T>(
    private val completer: k_2<T>,
    private val deferred: G_2<T>,
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        if (error != null) {
            // Cancellation cancels the future instead of failing it with the
            // CancellationException.
            if (error is CancellationException) {
                completer.d = true
                val b = completer.b
                // The fields are cleared only when the future accepts this outcome. If it was
                // already done, they are left as they are.
                if (b == null || !b.e.cancel(true)) return
                completer.a = null
                completer.b = null
                completer.c = null
                return
            }
            completer.d = true
            val b = completer.b
            if (b == null || !b.e.setException(error)) return
            completer.a = null
            completer.b = null
            completer.c = null
            return
        }
        val result = deferred.h()
        // The flag is set on every path before completing, even when the future rejects the
        // outcome.
        completer.d = true
        val b = completer.b
        if (b == null || !b.e.set(result)) return
        completer.a = null
        completer.b = null
        completer.c = null
    }
}
