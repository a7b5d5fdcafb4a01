/*
 * Robolectric test of the referral screen. It waits until the code loaded for the signed-in worker
 * is shown and checks the coin and referral counts. It then checks that the copy button puts the
 * code on the clipboard and that the share button wraps a text holding the code in a chooser.
 */
package com.ixnenia.worker.ui

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.ixnenia.worker.R
import com.ixnenia.worker.testing.AppTest
import com.ixnenia.worker.ui.referral.ReferralActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ReferralTest : AppTest() {
    @Test
    fun showsCodeCopiesAndShares() {
        signIn()
        val activity = Robolectric.buildActivity(ReferralActivity::class.java).setup().get()
        val code = activity.findViewById<TextView>(R.id.tvReferralCode)
        waitFor { code.text == "RAVI100" }
        assertEquals("250", activity.findViewById<TextView>(R.id.tvCoinBalance).text)
        assertEquals("1", activity.findViewById<TextView>(R.id.tvReferralCount).text)

        activity.findViewById<TextView>(R.id.btnCopyCode).performClick()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("RAVI100", clipboard.primaryClip!!.getItemAt(0).text)

        activity.findViewById<TextView>(R.id.btnShareCode).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the share intent as its EXTRA_INTENT extra, and only the presence of
        // the code in its text is checked.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("RAVI100"))
    }
}
