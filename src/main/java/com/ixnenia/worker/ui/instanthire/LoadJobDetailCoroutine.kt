/*
 * Fetches one booking through repository.loadJob and fills the history detail views with its
 * details. When the call succeeds the progress indicator is hidden and the content is shown. When
 * it fails, only an error label is shown.
 */
package com.ixnenia.worker.ui.instanthire

import android.view.View
import com.ixnenia.worker.utils.WorkerPrefs
import org.slf4j.helpers.f_2

/**
 * Loads a booking by id and binds it to the views.
 * On failure an inline error label is shown instead.
 */
suspend fun InstantJobHistoryDetailActivity.loadJobDetailCoroutine(bookingId: Int) {
    val token = WorkerPrefs(this).getAuthToken()
    repository.loadJob(token, bookingId)
        .onSuccess { detail ->
            binding.progress.visibility = View.GONE
            binding.content.visibility = View.VISIBLE
            binding.tvBookingCode.text = detail.bookingCode
            binding.tvCustomerName.text = detail.customerName
            // A landmark that is null, empty or blank is left out, so "12 Main St" with landmark
            // "Park" becomes "12 Main St (near Park)".
            binding.tvAddress.text = if (!detail.landmark.isNullOrBlank())
                "${detail.address} (near ${detail.landmark})"
            else
                detail.address
            // The final price takes precedence, and the estimate is shown only while finalPrice is
            // null.
            val price = detail.finalPrice ?: detail.estimatedPrice
            binding.tvPrice.text = f_2.M(price)
            // Any status other than these three is shown as the raw status string.
            binding.tvStatus.text = when (detail.status) {
                "InProgress" -> "🔨 In progress"
                "Completed" -> "🎉 Completed — Paid"
                "WorkEnded" -> "💳 Awaiting payment"
                else -> detail.status
            }
            // A dash is shown whenever formatTimestamp returns null for a timestamp.
            binding.tvStartedAt.text = InstantJobHistoryDetailActivity.formatTimestamp(detail.startedAt) ?: "—"
            binding.tvWorkEndedAt.text = InstantJobHistoryDetailActivity.formatTimestamp(detail.workEndedAt) ?: "—"
            binding.tvCompletedAt.text = InstantJobHistoryDetailActivity.formatTimestamp(detail.completedAt) ?: "—"
            // The completed-info section is shown only for the exact status "Completed".
            if (detail.status == "Completed") {
                binding.layoutCompletedInfo.visibility = View.VISIBLE
            } else {
                binding.layoutCompletedInfo.visibility = View.GONE
            }
        }
        .onFailure { e ->
            binding.progress.visibility = View.GONE
            // The content view stays hidden on failure, so only the error text is visible.
            binding.tvError.visibility = View.VISIBLE
            binding.tvError.text = e.message ?: "Could not load job details"
        }
}
