/*
 * Drives PartnerJobsActivity under Robolectric against the test backend. open signs in, builds the
 * activity and waits for the first load. cards and texts read each job card as a LinearLayout of
 * TextViews, and accept clicks a card's last child and confirms the dialog. Available starts with
 * PJ-801 and PJ-804 and Mine with PJ-803, so each test checks how accepting moves a code between
 * the two tabs.
 */
package com.ixnenia.worker.ui.partnerjobs

import android.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.worker.network.ApiFactory
import com.ixnenia.worker.data.repository.WorkerRepository
import com.ixnenia.worker.testing.AppTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

class PartnerJobsTest : AppTest() {

    private fun open(): PartnerJobsActivity {
        signIn()
        val a = Robolectric.buildActivity(PartnerJobsActivity::class.java).setup().get()
        // The wait needs the progress bar hidden and either a card or the visible empty text, so
        // it ends for an empty list as well as a filled one.
        waitFor { a.progress.visibility == View.GONE && (a.container.childCount > 0 || a.empty.visibility == View.VISIBLE) }
        return a
    }

    /**
     * Every child is cast to TextView. A Button is one, so the accept button's label is the last
     * entry, as the first test expects.
     */
    private fun texts(card: View) = (card as LinearLayout).let { c -> (0 until c.childCount).map { (c.getChildAt(it) as TextView).text.toString() } }

    private fun cards(a: PartnerJobsActivity) = (0 until a.container.childCount).map { a.container.getChildAt(it) }

    /**
     * first throws if no card's header ends with the code. The card's last child must be the
     * accept button, so this works only on the Available tab.
     */
    private fun accept(a: PartnerJobsActivity, code: String) {
        (cards(a).first { texts(it)[0].endsWith(code) } as LinearLayout).let { it.getChildAt(it.childCount - 1) as Button }.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Accept this job?", shadowOf(dialog).title.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    private fun shadowOf(d: AlertDialog) = org.robolectric.Shadows.shadowOf(d)

    @Test
    fun tabsListAvailableAndMineJobs() {
        val a = open()
        assertEquals("Partner Jobs", a.supportActionBar!!.title)
        assertEquals(listOf("Contractor job  •  PJ-801", "Steel staircase fabrication", "\ud83d\udee0 Fabrication  •  3 worker(s)",
            "\ud83d\udccd Site 3, Hennur Road", "₹900 Per day", "Start: 2030-07-05", "Two welders needed for a spiral staircase.", "Accept job"),
            texts(cards(a)[0]))
        // takeLast(6) cuts the code from the header, e.g. PJ-801 from "Contractor job  •  PJ-801".
        assertEquals(listOf("PJ-801", "PJ-804"), cards(a).map { texts(it)[0].takeLast(6) })
        a.btnMine.performClick()
        waitFor { a.progress.visibility == View.GONE && a.container.childCount == 1 }
        assertEquals("Status: Accepted", texts(cards(a)[0]).last())
        // The tab being shown is the disabled one.
        assertTrue(a.btnAvailable.isEnabled && !a.btnMine.isEnabled)
    }

    @Test
    fun acceptMovesJobToMineUntilNoneLeft() {
        val a = open()
        accept(a, "PJ-804")
        waitFor { ShadowToast.getTextOfLatestToast() == "Job accepted. It is now in My Partner Jobs." && a.container.childCount == 1 }
        accept(a, "PJ-801")
        waitFor { a.empty.visibility == View.VISIBLE }
        assertEquals("No matching partner jobs right now.\nCheck again soon.", a.empty.text.toString())
        a.btnMine.performClick()
        // PJ-803 was already in Mine, so the two accepts make three.
        waitFor { a.container.childCount == 3 }
        assertEquals(listOf("PJ-801", "PJ-803", "PJ-804"), cards(a).map { texts(it)[0].takeLast(6) })
    }

    @Test
    fun acceptOfFilledJobShowsServerAnswer() {
        val a = open()
        runBlocking {
            val deepak = WorkerRepository().login(DEEPAK, PASSWORD).getOrThrow()!!.data!!
            // Another account accepts job 804 first, so this user's accept reaches the server
            // after it.
            assertTrue(ApiFactory.getWorkerApi().acceptPartnerJob("Bearer ${deepak.token}", 804).isSuccessful)
        }
        accept(a, "PJ-804")
        waitFor { a.empty.visibility == View.VISIBLE }
        // The server's refusal text appears in the empty view.
        assertEquals("All places on this partner job are taken or it has closed", a.empty.text.toString())
        a.btnMine.performClick()
        waitFor { a.progress.visibility == View.GONE && a.container.childCount == 1 }
        // The refused accept added nothing: Mine still holds only PJ-803.
        assertEquals("Contractor job  •  PJ-803", texts(cards(a)[0])[0])
    }
}
