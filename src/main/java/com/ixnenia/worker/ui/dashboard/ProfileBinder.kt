/*
 * Fills the profile card from a worker profile and shows or hides the fee and ban cards. A null
 * profile leaves every view as it was.
 */
package com.ixnenia.worker.ui.dashboard

import com.ixnenia.worker.data.models.WorkerProfile
import org.slf4j.helpers.f_2

class ProfileBinder(private val fragment: DashboardFragment) : (WorkerProfile?) -> Unit {
    override fun invoke(profile: WorkerProfile?) {
        val p = profile ?: return
        fragment.binding.name.text = p.fullName
        fragment.binding.code.text = p.workerCode
        fragment.binding.skill.text = p.skill
        fragment.binding.ratingText.text = "⭐ ${p.rating}"
        fragment.binding.totalJobsText.text = p.totalJobs.toString()
        fragment.binding.completedJobsText.text = p.completedJobs.toString()
        fragment.binding.totalEarnedText.text = f_2.M(p.totalEarned)
        fragment.binding.pendingText.text = f_2.M(p.pendingAmount)

        // Only the exact, case-sensitive value "Unpaid" sends the fee card to f_2.Q and sets the
        // due-date message; any other value sends it to f_2.r.
        if (p.feeStatus == "Unpaid") {
            f_2.Q(fragment.binding.cardFee)
            fragment.binding.feeText.text = "⚠️ Platform fee ₹1,000 due by ${p.feeDueDate}"
        } else {
            f_2.r(fragment.binding.cardFee)
        }

        // The ban card follows the same pattern as the fee card, keyed on isBanned.
        if (p.isBanned) {
            f_2.Q(fragment.binding.cardBan)
            fragment.binding.banText.text =
                "⛔ Your account is banned.\nName & contact hidden from customers.\nContact support: 5550100123"
        } else {
            f_2.r(fragment.binding.cardBan)
        }
    }
}
