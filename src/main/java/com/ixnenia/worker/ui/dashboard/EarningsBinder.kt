/*
 * Writes this month's and last month's earnings into their text views; a null summary leaves both
 * views unchanged.
 */
package com.ixnenia.worker.ui.dashboard

import com.ixnenia.worker.data.models.EarningsSummary
import org.slf4j.helpers.f_2

class EarningsBinder(private val fragment: DashboardFragment) : (EarningsSummary?) -> Unit {
    override fun invoke(e: EarningsSummary?) {
        val ed = e ?: return
        fragment.binding.thisMonthText.text = f_2.M(ed.thisMonth)
        fragment.binding.lastMonthText.text = f_2.M(ed.lastMonth)
    }
}
