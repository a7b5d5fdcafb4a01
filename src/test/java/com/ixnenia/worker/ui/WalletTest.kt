/*
 * Robolectric tests of the wallet screen: the balance, the withdrawal history, the UPI check and
 * the 100-coin minimum. A withdrawal goes through the real dialog. The button opens it, the first
 * EditText found in its window takes the UPI id, and the positive button submits before the main
 * looper is drained.
 */
package com.ixnenia.worker.ui

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ixnenia.worker.R
import com.ixnenia.worker.testing.AppTest
import com.ixnenia.worker.ui.wallet.WalletActivity
import com.ixnenia.worker.utils.WorkerPrefs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class WalletTest : AppTest() {
    private fun open(mobile: String = RAVI): WalletActivity {
        signIn(mobile)
        val activity = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        waitFor { activity.findViewById<TextView>(R.id.tvBalance).text.isNotEmpty() }
        return activity
    }

    private fun withdraw(activity: WalletActivity, upi: String) {
        activity.findViewById<Button>(R.id.btnWithdraw).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        editText(dialog.window!!.decorView)!!.setText(upi)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first search that returns the first EditText under v, or null when there is none.
     */
    private fun editText(v: View): EditText? = v as? EditText
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { editText(g.getChildAt(it)) } }

    @Test
    fun balanceHistoryAndWithdraw() {
        val activity = open()
        // The backend holds 250 coins for this worker and the balance shows ₹250.
        assertEquals("₹250", activity.findViewById<TextView>(R.id.tvBalance).text)
        assertTrue(activity.findViewById<Button>(R.id.btnWithdraw).isEnabled)
        val history = activity.findViewById<LinearLayout>(R.id.withdrawalContainer)
        waitFor { history.childCount == 3 }
        // The status badge is the second child of the first history row.
        val badge = (history.getChildAt(0) as LinearLayout).getChildAt(1) as TextView
        assertEquals("Rejected", badge.text)
        assertEquals(Color.parseColor("#D32F2F"), badge.currentTextColor)

        withdraw(activity, "ravi@okaxis")
        // The withdrawal takes the whole balance. The 250 coins drop to 0 on the backend, in the
        // store and on screen. The history grows from 3 children to 5, and the button is disabled.
        waitFor { activity.findViewById<TextView>(R.id.tvBalance).text == "₹0" }
        assertEquals(0, backend.coins(1))
        assertEquals("Withdrawal of ₹250 requested", ShadowToast.getTextOfLatestToast())
        waitFor { history.childCount == 5 }
        assertFalse(activity.findViewById<Button>(R.id.btnWithdraw).isEnabled)
        assertEquals(0, runBlocking { WorkerPrefs(context).coinsFlow.first() })
    }

    @Test
    fun upiWithoutAtIsRefused() {
        val activity = open()
        // The UPI id has no '@', so the request is refused with a toast and the backend balance
        // stays at 250.
        withdraw(activity, "ravi.okaxis")
        assertEquals("Enter a valid UPI ID (e.g. name@bank)", ShadowToast.getTextOfLatestToast())
        assertEquals(250, backend.coins(1))
    }

    @Test
    fun underHundredCoinsCannotWithdraw() {
        // DEEPAK has 40 coins. Since 40 is below the 100-coin minimum, the button is disabled and
        // the info line states how many coins are held.
        val activity = open(DEEPAK)
        assertEquals("₹40", activity.findViewById<TextView>(R.id.tvBalance).text)
        assertFalse(activity.findViewById<Button>(R.id.btnWithdraw).isEnabled)
        assertEquals("Need at least 100 coins to withdraw — you have 40 so far",
            activity.findViewById<TextView>(R.id.tvWalletInfo).text)
    }
}
