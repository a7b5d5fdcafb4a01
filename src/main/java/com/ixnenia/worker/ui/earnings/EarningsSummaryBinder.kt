/*
 * Renders an EarningsSummary into the fragment's bound views. It fills the totals and fee details
 * first, then applies the fee-status styling, then adds one row and one divider for each record.
 * Every view is reached through earningsFragment.binding, and rows are built with
 * requireContext(), so it must only run while the fragment's view and context exist.
 */
package com.ixnenia.worker.ui.earnings

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ixnenia.worker.data.models.EarningsSummary
import org.slf4j.helpers.f_2

class EarningsSummaryBinder(val earningsFragment: EarningsFragment) : (EarningsSummary?) -> Unit {
    override fun invoke(summary: EarningsSummary?) {
        // A null summary leaves whatever was shown before untouched.
        if (summary == null) return

        earningsFragment.binding.totalEarnedView.setText(f_2.M(summary.totalEarned))
        earningsFragment.binding.pendingView.setText(f_2.M(summary.pendingAmount))
        earningsFragment.binding.thisMonthView.setText(f_2.M(summary.thisMonth))
        earningsFragment.binding.lastMonthView.setText(f_2.M(summary.lastMonth))
        earningsFragment.binding.platformFeeView.setText(
            "Platform Fee: ${f_2.M(summary.platformFee)}/month"
        )
        earningsFragment.binding.feeStatusView.setText("Status: ${summary.feeStatus}")
        earningsFragment.binding.feeDueDateView.setText("Due date: ${summary.feeDueDate}")

        // This is a case-sensitive substring test: "Unpaid" or "Fee Unpaid" shows the warning card
        // and pay button, while "unpaid" or "Paid" hides them.
        if (summary.feeStatus.contains("Unpaid")) {
            earningsFragment.binding.feeStatusView.setTextColor(0xFFDC2626.toInt())
            earningsFragment.binding.cardFeeWarning.visibility = View.VISIBLE
            earningsFragment.binding.btnPayFee.visibility = View.VISIBLE
        } else {
            earningsFragment.binding.feeStatusView.setTextColor(0xFF16A34A.toInt())
            earningsFragment.binding.cardFeeWarning.visibility = View.GONE
            earningsFragment.binding.btnPayFee.visibility = View.GONE
        }

        // Clearing first keeps repeated summaries from appending duplicate rows.
        earningsFragment.binding.recordsLayout.removeAllViews()

        summary.records.forEach { record ->
            val row = LinearLayout(earningsFragment.requireContext()).apply {
                orientation = LinearLayout.HORIZONTAL
                /**
                 * Padding values here are pixels, not dp.
                 */
                setPadding(0, 8, 0, 8)
            }

            val leftText = TextView(earningsFragment.requireContext()).apply {
                text = """
                    ${record.jobCode} • ${record.date}
                    ${record.title}
                    ${record.paymentMode}
                    """.trimIndent()
                textSize = 13f
                // Zero width with weight 1 lets the left text take all the space the amount text
                // leaves over.
                layoutParams = LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            }

            val rightText = TextView(earningsFragment.requireContext()).apply {
                text = f_2.M(record.amount)
                textSize = 13f
                setTextColor(0xFF16A34A.toInt())
                textAlignment = View.TEXT_ALIGNMENT_TEXT_END
            }

            row.addView(leftText)
            row.addView(rightText)
            earningsFragment.binding.recordsLayout.addView(row)

            // Thin separator line between records
            val divider = View(earningsFragment.requireContext()).apply {
                setBackgroundColor(0xFFE8ECF0.toInt())
                // A height of 1 is one pixel, spanning the full width of the records layout.
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1)
            }
            // A divider is added after every record, the last one included, so the list ends with
            // a divider.
            earningsFragment.binding.recordsLayout.addView(divider)
        }
    }
}
