/*
 * Robolectric tests of the notifications list: how read and unread rows look, what a tap does, and
 * how an empty result recovers on refresh. A row is found by searching each attached RecyclerView
 * child for a TextView holding its title. backend reports which notifications were marked read.
 */
package com.ixnenia.worker.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixnenia.worker.R
import com.ixnenia.worker.testing.AppTest
import com.ixnenia.worker.ui.jobs.JobDetailActivity
import com.ixnenia.worker.ui.notifications.NotificationsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class NotificationsTest : AppTest() {
    /**
     * Walks the view tree depth first and matches only the exact text of a TextView.
     */
    private fun hasText(v: View, text: String): Boolean = (v as? TextView)?.text == text ||
        (v is ViewGroup && (0 until v.childCount).any { hasText(v.getChildAt(it), text) })

    /**
     * Looks only at the children the RecyclerView has laid out, not at adapter items, and first
     * throws when no row has the title.
     */
    private fun row(list: RecyclerView, title: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { hasText(it, title) }

    @Test
    fun listShowsReadStateAndTapMarksReadAndOpensJob() {
        signIn()
        val activity = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvNotifications)
        waitFor { list.childCount == 3 }
        // A read notification is drawn at 0.6 alpha and an unread one at full alpha.
        assertEquals(0.6f, row(list, "Payment released").alpha)
        assertEquals(1f, row(list, "New job assigned").alpha)
        assertEquals("💳 Platform Fee", row(list, "Platform fee due").findViewById<TextView>(R.id.tvTopic).text.toString())

        row(list, "New job assigned").performClick()
        // The tap marks notification 1 read on the backend and opens JobDetailActivity for job
        // 1001, while notification 3 stays unread.
        waitFor { backend.notificationRead(1) }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(JobDetailActivity::class.java.name, started.component!!.className)
        assertEquals(1001, started.getIntExtra("jobId", 0))
        assertFalse(backend.notificationRead(3))
    }

    @Test
    fun failedLoadShowsEmptyTextThenRefreshLoads() {
        // The screen is built before signIn, so the first load fails and leaves the empty text
        // showing.
        val activity = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()
        val empty = activity.findViewById<TextView>(R.id.tvEmpty)
        waitFor { empty.visibility == View.VISIBLE }

        signIn()
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        // The refresh listener is read from the private mListener field and called directly, as a
        // swipe would call it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        val list = activity.findViewById<RecyclerView>(R.id.rvNotifications)
        waitFor { list.childCount == 3 }
        assertEquals(View.GONE, empty.visibility)
    }
}
