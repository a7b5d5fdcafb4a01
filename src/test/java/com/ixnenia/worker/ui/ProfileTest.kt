/*
 * Robolectric tests of the profile screen: its header, the ban card, the menu rows, the reload on
 * reconnect and logout. They also check that it survives a store change while another fragment
 * covers it. Most tests host ProfileFragment alone in a bare AppCompatActivity that uses the app
 * theme, and one drives it as the profile tab of MainActivity. The header follows values in the
 * dataStore, which the tests edit directly.
 */
package com.ixnenia.worker.ui

import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.preferences.core.edit
import androidx.navigation.fragment.NavHostFragment
import com.ixnenia.worker.R
import com.ixnenia.worker.services.PushNotificationService
import com.ixnenia.worker.testing.AppTest
import com.ixnenia.worker.ui.auth.LoginActivity
import com.ixnenia.worker.ui.earnings.EarningsActivity
import com.ixnenia.worker.ui.jobs.AvailableJobsFragment
import com.ixnenia.worker.ui.jobs.JobHistoryActivity
import com.ixnenia.worker.ui.jobs.MyJobsActivity
import com.ixnenia.worker.ui.notifications.NotificationsActivity
import com.ixnenia.worker.ui.profile.ProfileFragment
import com.ixnenia.worker.ui.referral.ReferralActivity
import com.ixnenia.worker.ui.wallet.WalletActivity
import com.ixnenia.worker.utils.WorkerPrefs
import com.ixnenia.worker.utils.dataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

class ProfileTest : AppTest() {
    /**
     * Seeds 250 coins in the store before the fragment starts, then waits for the id line. The
     * expected id is 1 for RAVI and 4 for any other mobile, which here is only MAHESH.
     */
    private fun open(mobile: String = RAVI): AppCompatActivity {
        signIn(mobile)
        runBlocking { context.dataStore.edit { it[WorkerPrefs.coinsKey] = 250 } }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the unstarted activity, before setup runs onCreate, so the
        // fragment's views inflate with the app theme.
        controller.get().setTheme(R.style.Theme_Worker)
        val activity = controller.setup().get()
        // commitNow attaches the fragment at once, so its views can be looked up as soon as this
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ProfileFragment()).commitNow()
        waitFor { activity.findViewById<TextView>(R.id.tvCode).text == "ID: ${if (mobile == RAVI) 1 else 4}" }
        return activity
    }

    private fun text(a: AppCompatActivity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test
    fun headerFromStoredProfileAndReloadOnReconnect() {
        val activity = open()
        assertEquals("Ravi Kumar", text(activity, R.id.tvName))
        assertEquals("ravi.kumar@example.com", text(activity, R.id.tvMobile))
        assertEquals("R", text(activity, R.id.tvNameInitial))
        waitFor { text(activity, R.id.tvCoinBalance) == "250 🪙" }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cardBanWarning).visibility)

        // Writing the name straight into the store changes the header, which shows that the header
        // reads the store rather than a one-off copy.
        runBlocking { context.dataStore.edit { it[WorkerPrefs.fullNameKey] = "Old name" } }
        waitFor { text(activity, R.id.tvName) == "Old name" }
        val cm = context.getSystemService(ConnectivityManager::class.java)
        // Each registered network callback sees the network lost and then available again. The
        // name going back to the server's value shows that the profile is fetched anew on
        // reconnect.
        shadowOf(cm).networkCallbacks.forEach { it.onLost(cm.activeNetwork ?: Network(1)); it.onAvailable(Network(1)) }
        waitFor { text(activity, R.id.tvName) == "Ravi Kumar" }
    }

    @Test
    fun bannedWorkerSeesTheBanCard() {
        val activity = open(MAHESH)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cardBanWarning).visibility)
        assertTrue(text(activity, R.id.tvBanned).contains("Account Banned"))
    }

    @Test
    fun menuRowsOpenTheirScreens() {
        val activity = open()
        val targets = mapOf(R.id.tileMyJobs to MyJobsActivity::class.java, R.id.tileEarnings to EarningsActivity::class.java,
            R.id.rowNotifications to NotificationsActivity::class.java, R.id.rowJobHistory to JobHistoryActivity::class.java,
            R.id.rowReferral to ReferralActivity::class.java, R.id.tileWallet to WalletActivity::class.java)
        // nextStartedActivity removes the intent it returns, so each click is checked against the
        // one activity that click started.
        for ((id, screen) in targets) {
            activity.findViewById<View>(id).performClick()
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
        // The support tile opens the dialer with the number instead of placing the call.
        activity.findViewById<View>(R.id.tileCallSupport).performClick()
        assertEquals("tel:9000000000", shadowOf(activity).nextStartedActivity.also { assertEquals(Intent.ACTION_DIAL, it.action) }.data.toString())
        activity.findViewById<View>(R.id.tileWhatsApp).performClick()
        assertEquals("https://wa.me/919000000000", shadowOf(activity).nextStartedActivity.data.toString())

        activity.findViewById<View>(R.id.faqRow).performClick()
        // The FAQ row opens an alert dialog whose message holds the questions.
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.contains("How do I get jobs?"))
    }

    @Test
    fun availableJobsRowNavigatesAndAStoreChangeBehindItKeepsTheAppRunning() {
        signIn()
        runBlocking { context.dataStore.edit { it[WorkerPrefs.coinsKey] = 250 } }
        noCrashes {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
            activity.b.bottomNav.selectedItemId = R.id.profileFragment
            waitFor { activity.findViewById<TextView>(R.id.tvCoinBalance)?.text == "250 🪙" }
            // The row makes AvailableJobsFragment the nav host's primary fragment, leaving the
            // profile fragment behind it.
            activity.findViewById<View>(R.id.rowAvailableJobs).performClick()
            waitFor { host.childFragmentManager.primaryNavigationFragment is AvailableJobsFragment }
            // A new push token is written to the store while the profile fragment is not showing.
            // The back press then brings that fragment back, and the coin balance must show again.
            Robolectric.buildService(PushNotificationService::class.java).create().get().onNewToken("renewed")
            waitFor { runBlocking { WorkerPrefs(context).fcmTokenFlow.first() } == "renewed" }
            activity.onBackPressedDispatcher.onBackPressed()
            waitFor { activity.findViewById<TextView>(R.id.tvCoinBalance)?.text == "250 🪙" }
        }
    }

    @Test
    fun logoutAsksClearsTheStoreAndOpensLogin() {
        val activity = open()
        // Logging out asks first, and the positive button of the confirm dialog goes ahead.
        activity.findViewById<View>(R.id.btnLogout).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { runBlocking { WorkerPrefs(context).getAuthToken() }.isEmpty() }
        // peek waits without taking the intent, so nextStartedActivity can still return it.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // The flags are compared with equals, so these two must be the only flags set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, login.flags)
    }
}
