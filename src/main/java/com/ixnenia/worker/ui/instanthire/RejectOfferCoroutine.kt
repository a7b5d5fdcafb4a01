package com.ixnenia.worker.ui.instanthire

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.ixnenia.worker.data.models.NewInstantJobOffer
import com.ixnenia.worker.data.repository.WorkerRepository2
import com.ixnenia.worker.utils.WorkerPrefs
import kotlinx.coroutines.launch

/**
 * Reject path: reports the offer's booking to the backend, logs any error and
 * always finishes the activity.
 */
fun InstantJobOfferActivity.rejectOfferCoroutine(currentOffer: NewInstantJobOffer){
    lifecycleScope.launch {
        try {
            val token = WorkerPrefs(this@rejectOfferCoroutine).getAuthToken()
            WorkerRepository2().rejectJob(token = token, bookingId = currentOffer.bookingId)
        } catch (e: Exception) {
            Log.e("InstantJobOffer", "Reject exception", e)

        } finally {
            // Runs whether the call returns or throws, so the offer screen closes in every case.
            finish()
        }
    }
}
