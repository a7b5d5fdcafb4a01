/*
 * Fetches the job's payment status through a new WorkerRepository and fills up to three stage rows
 * plus two totals in b. Each row's amount, status text, icon and background follow that stage's
 * paid and release flags. The totals come straight from the status object and are not summed from
 * the stages.
 */
package com.ixnenia.worker.ui.jobs

import com.ixnenia.worker.data.repository.WorkerRepository
import org.slf4j.helpers.f_2

/**
     * Loads the job's payment status and updates the UI for each payment stage.
     */
    suspend fun JobDetailActivity.updatePaymentStages() {
        val token = prefs.getAuthToken()
        val repo = WorkerRepository()
        val result = repo.getJobPaymentStatus(token, jobId)
        // When getOrNull gives null, as it does for a failed result, nothing is written and the
        // views keep their earlier contents.
        result.getOrNull()?.let { status ->
            val s1 = status.stages.getOrNull(0)
            b.stage1Amount.text = s1?.amount?.let { f_2.M(it) } ?: "₹0"
            b.stage1Status.text = if (s1?.isPaid == true)
                "✅ Paid: ${s1.paidDate}"
            else "⏳ Pending"
            b.stage1Icon.text = if (s1?.isPaid == true) "✅" else "1️⃣"
            b.stage1Container.setBackgroundColor(if (s1?.isPaid == true) 0xFFDCFCE7.toInt() else 0xFFF9FAFB.toInt())

            val s2 = status.stages.getOrNull(1)
            b.stage2Amount.text = s2?.amount?.let { f_2.M(it) } ?: "₹0"
            // Paid is checked before releasable. Stage 1 has no release check, so it only ever
            // shows Paid or Pending.
            b.stage2Status.text = when {
                s2?.isPaid == true -> "✅ Paid: ${s2.paidDate}"
                s2?.canRelease == true -> "⏳ Pending release"
                else -> "🔒 Release Stage 1 first"
            }
            b.stage2Icon.text = when {
                s2?.isPaid == true -> "✅"
                s2?.canRelease == true -> "2️⃣"
                else -> "🔒"
            }
            b.stage2Container.setBackgroundColor(if (s2?.isPaid == true) 0xFFDCFCE7.toInt() else 0xFFF9FAFB.toInt())

            val s3 = status.stages.getOrNull(2)
            b.stage3Amount.text = s3?.amount?.let { f_2.M(it) } ?: "₹0"
            b.stage3Status.text = when {
                s3?.isPaid == true -> "✅ Paid: ${s3.paidDate}"
                s3?.canRelease == true -> "⏳ Pending release"
                else -> "🔒 Release Stage 2 first"
            }
            b.stage3Icon.text = when {
                s3?.isPaid == true -> "✅"
                s3?.canRelease == true -> "3️⃣"
                else -> "🔒"
            }
            b.stage3Container.setBackgroundColor(if (s3?.isPaid == true) 0xFFDCFCE7.toInt() else 0xFFF9FAFB.toInt())

            b.totalReceived.text = "✅ Received: ${f_2.M(status.totalPaid)}"
            b.totalPending.text = "⏳ Pending: ${f_2.M(status.totalPending)}"
        }
    }
