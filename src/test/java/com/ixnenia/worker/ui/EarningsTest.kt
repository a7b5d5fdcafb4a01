/*
 * Robolectric tests of the earnings screen, both as its own activity and as the earnings tab of
 * MainActivity. Each test signs in, builds the screen and waits for loaded data before asserting.
 * Results are read from the views and from the Material snackbar, whose text view is found by its
 * library id in the window's decor view.
 */
package com.ixnenia.worker.ui

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixnenia.worker.R
import com.ixnenia.worker.testing.AppTest
import com.ixnenia.worker.ui.earnings.EarningsActivity
import com.razorpay.Checkout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.slf4j.helpers.f_2
import org.robolectric.Robolectric

class EarningsTest : AppTest() {
    /**
     * Returns only once totalEarnedView has text, so no assertion runs against the layout as it
     * stands before the load ends.
     */
    private fun open(): EarningsActivity {
        signIn()
        val activity = Robolectric.buildActivity(EarningsActivity::class.java).setup().get()
        waitFor { activity.findViewById<TextView>(R.id.totalEarnedView).text.isNotEmpty() }
        return activity
    }

    /**
     * Yields null while no snackbar is attached, which is the condition the waits below poll on.
     */
    private fun snackbar(activity: Activity): String? =
        activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun showsTotalsFeeAndRecords() {
        val activity = open()
        // Expected amounts are whatever f_2.M gives for the number, so the test fixes no text
        // format of its own.
        assertEquals(f_2.M(14839.2), activity.findViewById<TextView>(R.id.totalEarnedView).text)
        assertEquals(f_2.M(1800.0), activity.findViewById<TextView>(R.id.pendingView).text)
        val status = activity.findViewById<TextView>(R.id.feeStatusView)
        assertEquals("Status: Unpaid", status.text)
        assertEquals(Color.parseColor("#DC2626"), status.currentTextColor)
        assertEquals("Due date: 2025-07-10", activity.findViewById<TextView>(R.id.feeDueDateView).text)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cardFeeWarning).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnPayFee).visibility)
        assertEquals(14, activity.findViewById<LinearLayout>(R.id.recordsLayout).childCount)

        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        // Setting isRefreshing starts the spinner without calling the listener. The listener is
        // therefore read from SwipeRefreshLayout's private mListener field and called directly, as
        // a swipe would call it. The wait that follows passes only once the reload turns the
        // spinner off.
        refresh.isRefreshing = true
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { !refresh.isRefreshing }
    }

    @Test
    fun unpaidFeeShowsTheError() {
        val activity = open()
        // No approval is queued, so this payment ends as cancelled and its error shows in a
        // snackbar.
        activity.findViewById<Button>(R.id.btnPayFee).performClick()
        waitFor { snackbar(activity) != null }
        assertEquals("Payment failed: Payment cancelled by user", snackbar(activity))
    }

    @Test
    fun earningsTabOfMainGetsThePaymentAnswer() {
        signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting this bottom navigation item swaps in the earnings fragment, whose views are
        // then found through the activity.
        activity.b.bottomNav.selectedItemId = R.id.earningsFragment
        waitFor { activity.findViewById<TextView>(R.id.totalEarnedView)?.text?.isNotEmpty() == true }
        activity.findViewById<Button>(R.id.actionButton).performClick()
        waitFor { snackbar(activity) != null }
        assertEquals("Payment failed: Payment cancelled by user", snackbar(activity))
    }

    @Test
    fun paidFeeShowsSuccess() {
        val activity = open()
        val total = activity.findViewById<TextView>(R.id.totalEarnedView)
        // Clearing the total makes the reload after a successful payment visible: the last wait
        // passes only when the total is written back.
        total.text = ""
        // Called before the click, so the payment that this click starts is the approved one.
        Checkout.approveNextPaymentForTest()
        activity.findViewById<Button>(R.id.actionButton).performClick()
        waitFor { snackbar(activity) != null }
        assertEquals("✅ Payment successful!", snackbar(activity))
        waitFor { total.text == f_2.M(14839.2) }
    }
}
