package com.ixnenia.worker.ui.instanthire

import android.util.Log
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import com.ixnenia.worker.data.models.NewInstantJobOffer
import com.ixnenia.worker.data.repository.WorkerRepository2
import com.ixnenia.worker.utils.SetActiveBookingIdAction
import com.ixnenia.worker.utils.WorkerPrefs
import com.ixnenia.worker.utils.workerDataStore
import kotlinx.coroutines.launch

/**
 * Accepts the offer. On success the booking id is written to the DataStore,
 * InstantJobActiveActivity is opened and this activity finishes. On failure the
 * error is shown and the activity finishes; any exception is logged and the
 * activity finishes as well.
 */
fun InstantJobOfferActivity.acceptOfferCoroutine(currentOffer: NewInstantJobOffer) {
    // Runs in the activity's lifecycle scope, so the request is cancelled if the activity is
    // destroyed before it completes.
    lifecycleScope.launch {
        try {
            val token = WorkerPrefs(this@acceptOfferCoroutine).getAuthToken()
            // Both branches of the result call finish(), so the offer screen always closes after a
            // single accept attempt.
            WorkerRepository2().acceptJob(token = token, bookingId = currentOffer.bookingId).fold(

                onSuccess = {
                    Log.d("InstantJobOffer", "ACCEPT SUCCESS bookingId=" + currentOffer.bookingId)
                    WorkerPrefs(this@acceptOfferCoroutine).context.workerDataStore
                        .edit { SetActiveBookingIdAction(currentOffer.bookingId)(it) }
                    InstantJobActiveActivity.start(this@acceptOfferCoroutine, currentOffer)
                    finish()
                },
                onFailure = {
                    Log.e("InstantJobOffer", "ACCEPT FAILED", it)
                    binding.root.showSnackbar(it.message ?: "Could not accept the job", isError = true)
                    finish()
                })
        } catch (e: Exception) {
            // Exceptions thrown outside the result, such as while reading the token, also close
            // the screen.
            Log.e("InstantJobOffer", "Accept exception", e)
            finish()
        }
    }
}
