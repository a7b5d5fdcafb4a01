/*
 * Fills the job detail screen of JobDetailActivity from one WorkerJobDetail each time it is
 * invoked. Plain fields, the overdue card, the item list and the action buttons are set
 * synchronously. Two coroutines on the activity's lifecycleScope fill in the staged payment
 * amounts from fetched platform settings and decide whether the customer's number is shown and
 * callable. All views come from activity.binding, so the binding and prefs must be ready before
 * the first call.
 */
package com.ixnenia.worker.ui.jobs

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ixnenia.worker.data.models.WorkerJobDetail
import com.ixnenia.worker.data.repository.WorkerRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.slf4j.helpers.f_2

/**
 * Implementing the function type (WorkerJobDetail?) -> Unit lets an instance be passed directly
 * wherever such a callback is expected.
 */
class JobDetailBinder(private val activity: JobDetailActivity) : (WorkerJobDetail?) -> Unit {

    override fun invoke(detail: WorkerJobDetail?) {
        // A null detail returns early and leaves every view as it was.
        detail ?: return

        activity.supportActionBar?.title = detail.jobCode

        with(activity.binding) {
            tvTitle.text = detail.title
            tvJobType.text = detail.jobType
            tvSiteAddress.text = detail.siteAddress
            tvCustomerName.text = detail.customerName
            tvPriority.text = "Priority: ${detail.priority}"
            // A null estEndDate shows "Due: Not set".
            tvDueDate.text = "Due: ${detail.estEndDate ?: "Not set"}"
            tvStatus.text = detail.status
            tvWorkerPayment.text = f_2.M(detail.workerPayment)

            // Each invocation launches a new fetch with a fresh WorkerRepository, so repeated
            // details start repeated requests; the coroutine is cancelled with the activity's
            // lifecycle.
            activity.lifecycleScope.launch {
                try {
                    // getOrNull turns a failed result into null, which skips the block below and
                    // leaves the payment rows unchanged; only a thrown exception reaches the catch
                    // block.
                    val settings = WorkerRepository().fetchPlatformSettings().getOrNull()

                    if (settings != null) {
                        val totalPayment = detail.workerPayment
                        val pct1 = settings.paymentStage1Pct / 100.0
                        val pct2 = settings.paymentStage2Pct / 100.0
                        val pct3 = settings.paymentStage3Pct / 100.0

                        // Each stage is the total times its percentage over 100, e.g. a payment of
                        // 10000 with stages 30, 50 and 20 gives 3000, 5000 and 2000; nothing
                        // checks that the stages sum to 100.
                        val onStartPay  = totalPayment * pct1
                        val onDelivPay  = totalPayment * pct2
                        val afterCompPay = totalPayment * pct3

                        tvPayOnStart.text = "On Start: ${f_2.M(onStartPay)}"
                        tvPayOnDelivery.text = "On Delivery: ${f_2.M(onDelivPay)}"
                        tvPayAfterCompletion.text = "After Completion: ${f_2.M(afterCompPay)}"

                        // Without a paymentSplit the row reads "Paid So Far: ₹0".
                        tvPaidSoFar.text = "Paid So Far: ${detail.paymentSplit?.let { f_2.M(it.paidSoFar) } ?: "₹0"}"

                        // toInt() drops any fraction from the percentage, so 12.5 would be
                        // labelled 12% while the amounts above still use 12.5.
                        tvStage1Label.text = "On Job Start (${settings.paymentStage1Pct.toInt()}%)"
                        tvStage2Label.text = "On Delivery/Fitting (${settings.paymentStage2Pct.toInt()}%)"
                        tvStage3Label.text = "Final Completion (${settings.paymentStage3Pct.toInt()}%)"
                    }
                } catch (e: Exception) {
                    // Fall back to the job's own payment split if loading the settings fails
                    detail.paymentSplit?.let { split ->
                        tvPayOnStart.text = "On Start: ${f_2.M(split.advance)}"
                        tvPayOnDelivery.text = "On Delivery: ${f_2.M(split.onDelivery)}"
                        tvPayAfterCompletion.text = "After Completion: ${f_2.M(split.afterWork)}"
                        tvPaidSoFar.text = "Paid So Far: ${f_2.M(split.paidSoFar)}"
                    }
                }
            }

            // Runs in a coroutine because hubWorkerIdFlow.first() below suspends until prefs emit
            // a value.
            activity.lifecycleScope.launch {
                // Show actual mobile and enable call button only when Accepted/InProgress/Completed
                tvCustomerName.text = detail.customerName
                // This is an exact, case-sensitive match on workerStatus, so any other value,
                // including Pending, masks the number.
                val canCall = detail.workerStatus in listOf("Accepted", "InProgress", "Completed")
                if (canCall) {
                    tvCustomerMobile.text = detail.customerMobile
                    callCustomer.alpha = 1.0f
                    callCustomer.isEnabled = true
                    callCustomer.setOnClickListener {
                        val intent = android.content.Intent(android.content.Intent.ACTION_CALL)
                            .apply { data = android.net.Uri.parse("tel:${detail.customerMobile}") }
                        // With CALL_PHONE granted the call is placed directly; otherwise
                        // ACTION_DIAL opens the dialer with the number filled in, which needs no
                        // permission.
                        if (activity.checkSelfPermission(android.Manifest.permission.CALL_PHONE) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                            activity.startActivity(intent)
                        } else {
                            val dialIntent = android.content.Intent(android.content.Intent.ACTION_DIAL)
                                .apply { data = android.net.Uri.parse("tel:${detail.customerMobile}") }
                            activity.startActivity(dialIntent)
                        }
                    }
                } else {
                    // Mask mobile — show only the first 2 and last 2 digits
                    val mobile = detail.customerMobile
                    // The middle is always six X's whatever the length, e.g. 9876543210 becomes
                    // 98XXXXXX10; numbers shorter than 10 show ten X's and no digits.
                    tvCustomerMobile.text = if (mobile.length >= 10)
                        mobile.take(2) + "XXXXXX" + mobile.takeLast(2)
                    else "XXXXXXXXXX"
                    callCustomer.alpha = 0.5f
                    callCustomer.isEnabled = false
                    // Replaces any earlier listener so a previously enabled call action does not
                    // survive a rebind.
                    callCustomer.setOnClickListener { }
                }
                // Hide the call button for hub workers
                val isHubWorker = activity.prefs.hubWorkerIdFlow.first()
                // A positive id marks a hub worker; since this runs after the call setup, it hides
                // the button even when calling was enabled.
                if (isHubWorker > 0) callCustomer.visibility = View.GONE
            }

            if (detail.isOverdue) {
                cardOverdue.visibility = View.VISIBLE
                tvOverdueMessage.text = "⚠️ Job is OVERDUE! Complete immediately or account may be banned."
            } else {
                cardOverdue.visibility = View.GONE
            }

            // Clearing first keeps rows from piling up when the same layout is bound again.
            layoutItems.removeAllViews()
            detail.items.forEach { item ->
                val tv = android.widget.TextView(activity).apply {
                    text = "• ${item.description} — ${f_2.M(item.amount)}"
                    textSize = 13f
                    setPadding(0, 4, 0, 4)
                }
                layoutItems.addView(tv)
            }

            val workerStatus = detail.workerStatus
            // Requires prefs to be initialized before the action buttons are updated
            activity.prefs
            // Pending offers accept and reject, Accepted offers start, InProgress offers complete,
            // and any other status, such as Completed, hides all four buttons.
            when (workerStatus) {
                "Pending" -> {
                    btnAccept.visibility = View.VISIBLE
                    btnReject.visibility = View.VISIBLE
                    btnStartWork.visibility = View.GONE
                    btnComplete.visibility = View.GONE
                }
                "Accepted" -> {
                    btnAccept.visibility = View.GONE
                    btnReject.visibility = View.GONE
                    btnStartWork.visibility = View.VISIBLE
                    btnComplete.visibility = View.GONE
                }
                "InProgress" -> {
                    btnAccept.visibility = View.GONE
                    btnReject.visibility = View.GONE
                    btnStartWork.visibility = View.GONE
                    btnComplete.visibility = View.VISIBLE
                }
                else -> {
                    btnAccept.visibility = View.GONE
                    btnReject.visibility = View.GONE
                    btnStartWork.visibility = View.GONE
                    btnComplete.visibility = View.GONE
                }
            }
        }
    }
}
