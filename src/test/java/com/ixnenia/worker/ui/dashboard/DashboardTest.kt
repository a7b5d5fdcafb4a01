/*
 * Drives the main screen under Robolectric against the AppTest backend. Each test signs in, builds
 * MainActivity through launch(), then acts on the dashboard fragment's views and checks both the
 * UI and the backend's record of the worker. fix() feeds a GPS position into the shadow
 * LocationManager so the online switch has a location to report. Tests that go online grant fine
 * location before launching, and every check that depends on work finishing later is wrapped in
 * waitFor rather than asserted at once.
 */
package com.ixnenia.worker.ui.dashboard

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.messaging.FirebaseMessaging
import com.ixnenia.worker.R
import com.ixnenia.worker.data.models.WorkerJob
import com.ixnenia.worker.data.repository.WorkerRepository
import com.ixnenia.worker.services.LocationBroadcastService
import com.ixnenia.worker.testing.AppTest
import com.ixnenia.worker.ui.MainActivity
import com.ixnenia.worker.ui.earnings.EarningsFragment
import com.ixnenia.worker.ui.jobs.AvailableJobsFragment
import com.ixnenia.worker.ui.profile.ProfileFragment
import com.ixnenia.worker.ui.shop.ShopFragment
import com.ixnenia.worker.utils.WorkerPrefs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

class DashboardTest : AppTest() {

    /**
     * Waits for the nav host's primary navigation fragment to be the dashboard before casting it,
     * so the cast on the return line cannot meet a host that has not yet shown its start
     * destination; returns the pair so tests can reach both activity views and fragment bindings.
     */
    private fun launch(): Pair<MainActivity, DashboardFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment is DashboardFragment }
        return activity to host.childFragmentManager.primaryNavigationFragment as DashboardFragment
    }

    /**
     * time is the fix timestamp in milliseconds; the online test sends its second fix ten seconds
     * after the first (1_000_000 then 1_010_000).
     */
    private fun fix(lat: Double, lng: Double, time: Long) {
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; this.time = time
        })
    }

    @Test
    fun mainScreenRegistersPushTokenAndShowsDashboard() {
        val profile = signIn()
        val (activity, _) = launch()
        // Task.result throws if the task has not completed, so this relies on the messaging token
        // being ready by this point.
        val fcm = runBlocking { FirebaseMessaging.getInstance().token.result }
        // The backend must hold exactly this one token for the worker; a second or different
        // registration makes the lists unequal and the condition never holds.
        waitFor { backend.deviceTokens(profile.workerId) == listOf(fcm) }
        val prefs = WorkerPrefs(context)
        assertEquals(fcm, runBlocking { prefs.fcmTokenFlow.first() })
        assertEquals(profile.token, runBlocking { prefs.getAuthToken() })
        val graph = activity.b.bottomNav.menu
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // Every bottom-bar item id must be a destination in the nav graph, otherwise selecting
        // that tab would have nowhere to navigate.
        for (i in 0 until graph.size()) assertNotNull(host.navController.graph.findNode(graph.getItem(i).itemId))
        assertNotNull(host.navController.graph.findNode(R.id.availableJobsFragment))
    }

    @Test
    fun bottomTabsAndFabShowTheirFragments() {
        signIn()
        val (activity, _) = launch()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // A tab counts as shown only when the current destination id matches and the primary
        // fragment has the expected class, so a fragment left from the previous tab does not pass.
        fun shows(id: Int, type: Class<*>) = waitFor {
            host.navController.currentDestination?.id == id && type.isInstance(host.childFragmentManager.primaryNavigationFragment)
        }
        // Visits every tab and ends on the dashboard, so the FAB check below starts from the home
        // tab.
        for ((id, type) in listOf(R.id.availableJobsFragment to AvailableJobsFragment::class.java,
                R.id.earningsFragment to EarningsFragment::class.java, R.id.shopFragment to ShopFragment::class.java,
                R.id.profileFragment to ProfileFragment::class.java, R.id.dashboardFragment to DashboardFragment::class.java)) {
            activity.b.bottomNav.selectedItemId = id
            shows(id, type)
        }
        // The FAB must both navigate to the shop and mark the shop item selected, keeping the
        // bottom bar and the destination in step.
        activity.b.fab.performClick()
        shows(R.id.shopFragment, ShopFragment::class.java)
        assertEquals(R.id.shopFragment, activity.b.bottomNav.selectedItemId)
        activity.b.bottomNav.selectedItemId = R.id.dashboardFragment
        shows(R.id.dashboardFragment, DashboardFragment::class.java)
    }

    @Test
    fun dashboardShowsProfileEarningsAndActiveJobs() {
        val profile = signIn()
        val (_, fragment) = launch()
        val b = fragment.binding
        // Two active jobs and a filled name together mean the first dashboard load has finished,
        // so the text checks below see loaded data.
        waitFor { b.rvActiveJobs.adapter?.itemCount == 2 && b.name.text.isNotEmpty() }
        assertEquals("Hello, Ravi 👷", b.greetingText.text.toString())
        assertEquals("Ravi Kumar", b.name.text.toString())
        // The expected figure is fetched through the repository with the same token, so the check
        // follows the backend's data rather than a fixed amount.
        val earnings = runBlocking { WorkerRepository().fetchEarnings(profile.token).getOrThrow()!! }
        assertEquals(org.slf4j.helpers.f_2.M(earnings.thisMonth), b.thisMonthText.text.toString())
        assertEquals(View.GONE, b.progress.visibility)
        // A second loadDashboard must show the progress view synchronously and hide it when the
        // reload ends, covering both edges of the loading state.
        fragment.viewModel.loadDashboard(profile.token)
        assertEquals(View.VISIBLE, b.progress.visibility)
        waitFor { b.progress.visibility == View.GONE }

        // Measures and lays out the list by hand so its row views exist before the first one is
        // clicked.
        b.rvActiveJobs.measure(0, 0); b.rvActiveJobs.layout(0, 0, 1000, 2000)
        b.rvActiveJobs.getChildAt(0).performClick()
        val detail = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals("com.ixnenia.worker.ui.jobs.JobDetailActivity", detail.component!!.className)
        // The first active row is job 1003, passed to the detail screen as the jobId extra; 0 is
        // only the default for a missing extra.
        assertEquals(1003, detail.getIntExtra("jobId", 0))
        // nextStartedActivity removes the intent it returns, so each of the next two checks sees
        // only the launch caused by its own click.
        b.notificationFrame.performClick()
        assertEquals("com.ixnenia.worker.ui.notifications.NotificationsActivity",
            shadowOf(fragment.requireActivity()).nextStartedActivity.component!!.className)
        b.partnerJobsButton.performClick()
        assertEquals("com.ixnenia.worker.ui.partnerjobs.PartnerJobsActivity",
            shadowOf(fragment.requireActivity()).nextStartedActivity.component!!.className)
    }

    @Test
    fun onlineSwitchSharesLocationUntilSwitchedOff() {
        val profile = signIn()
        // Granted up front; compare the denied-permission test, where no grant leads to a
        // permission request instead.
        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        fix(12.97, 77.59, 1_000_000)
        val (activity, fragment) = launch()
        fragment.binding.onlineSwitch.isChecked = true
        waitFor { backend.isOnline(profile.workerId) && fragment.binding.statusText.text == "You're online" }
        // The reported position must equal the simulated fix 12.97, 77.59 within 1e-9.
        assertArrayEquals(doubleArrayOf(12.97, 77.59), backend.lastLocation(profile.workerId), 1e-9)
        val start = shadowOf(activity.application).nextStartedService
        assertEquals(LocationBroadcastService::class.java.name, start.component!!.className)

        // Robolectric records started services without running them, so the test builds the
        // service from the captured intent and drives create and startCommand itself; startId 1
        // marks the first start.
        val service = Robolectric.buildService(LocationBroadcastService::class.java, start).create().startCommand(0, 1)
        assertNotNull(shadowOf(service.get()).lastForegroundNotification)
        waitFor { backend.hubConnected(profile.workerId) }
        // A second fix at 12.99, 77.61 must reach the backend while the service runs, seen when
        // the stored latitude changes.
        fix(12.99, 77.61, 1_010_000)
        waitFor { backend.lastLocation(profile.workerId)!![0] == 12.99 }

        // Switching off must clear the online flag, show the offline text and stop the same
        // service that was started.
        fragment.binding.onlineSwitch.isChecked = false
        waitFor { !backend.isOnline(profile.workerId) && fragment.binding.statusText.text == "You're offline" }
        assertEquals(LocationBroadcastService::class.java.name,
            shadowOf(activity.application).nextStoppedService.component!!.className)
        // Destroying the service must drop the worker's hub connection on the backend.
        service.destroy()
        waitFor { !backend.hubConnected(profile.workerId) }
    }

    /**
     * No fix is simulated here, so going online must fail: the switch flips back, the location
     * toast is shown and the worker stays offline.
     */
    @Test
    fun noLocationFixTurnsTheSwitchBackOff() {
        val profile = signIn()
        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val (_, fragment) = launch()
        fragment.binding.onlineSwitch.isChecked = true
        waitFor { !fragment.binding.onlineSwitch.isChecked }
        assertEquals("Unable to get your current location.", ShadowToast.getTextOfLatestToast())
        assertFalse(backend.isOnline(profile.workerId))
    }

    @Test
    fun viewGoneWhileGoingOfflineKeepsTheAppRunning() = noCrashes {
        signIn()
        val (_, fragment) = launch()
        fragment.binding.onlineSwitch.isChecked = true
        fragment.binding.onlineSwitch.isChecked = false
        fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow()
        // Waits half a second of wall-clock time, giving any late result of the toggles time to
        // arrive after the detach.
        val until = System.currentTimeMillis() + 500
        waitFor { System.currentTimeMillis() > until }
    }

    @Test
    fun recycledJobRowsShowTheirOwnJobsDueColour() {
        // A themed FrameLayout is enough parent to inflate a row; no activity is needed.
        val parent = FrameLayout(ContextThemeWrapper(context, R.style.Theme_Worker))
        for (kind in 0..1) {
            // For both adapter kinds, one holder is bound first to an overdue job and then to a
            // normal one, as when a row is recycled; the due-date text must end in dash_muted, so
            // the overdue colour must not carry over.
            val adapter = DashboardAdapter(listOf(WorkerJob(isOverdue = true), WorkerJob()), { _: Any? -> }, kind)
            val holder = adapter.onCreateViewHolder(parent, 0)
            adapter.onBindViewHolder(holder, 0)
            adapter.onBindViewHolder(holder, 1)
            assertEquals(context.getColor(R.color.dash_muted), holder.itemView.findViewById<TextView>(R.id.tvDueDate).currentTextColor)
        }
    }

    @Test
    fun deniedLocationPermissionTurnsTheSwitchBackOff() {
        val profile = signIn()
        val (activity, fragment) = launch()
        fragment.binding.onlineSwitch.isChecked = true
        // The switch starts a runtime permission request; the test answers it with
        // PERMISSION_DENIED through onRequestPermissionsResult, as the system dialog would.
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        waitFor { !fragment.binding.onlineSwitch.isChecked }
        assertFalse(backend.isOnline(profile.workerId))
        assertEquals(null, shadowOf(activity.application).nextStartedService)
    }

    @Test
    fun refusedStatusOnlineTurnsTheSwitchBackOff() {
        // The backend refuses going online for this fixture account, so its message must be
        // toasted, the switch turned back off and no service started.
        val profile = signIn(ANIL)
        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        fix(12.97, 77.59, 1_000_000)
        val (activity, fragment) = launch()
        fragment.binding.onlineSwitch.isChecked = true
        waitFor { !fragment.binding.onlineSwitch.isChecked }
        assertEquals("Your account is not approved yet", ShadowToast.getTextOfLatestToast())
        assertFalse(backend.isOnline(profile.workerId))
        assertEquals(null, shadowOf(activity.application).nextStartedService)
    }

    @Test
    fun offlineBannerFollowsTheNetwork() {
        signIn()
        val manager = context.getSystemService(ConnectivityManager::class.java)
        val network = manager.activeNetwork!!
        val cm = shadowOf(manager)
        // The active network gets internet capability before launch so the banner starts hidden.
        cm.setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        val (_, fragment) = launch()
        val banner = fragment.binding.bannerOffline
        waitFor { fragment.binding.name.text.isNotEmpty() }
        assertEquals(View.GONE, banner.visibility)
        // Calls the registered network callbacks directly: onLost must show the offline banner and
        // onAvailable must hide it again.
        cm.networkCallbacks.forEach { it.onLost(network) }
        waitFor { banner.visibility == View.VISIBLE }
        cm.networkCallbacks.forEach { it.onAvailable(network) }
        waitFor { banner.visibility == View.GONE }
    }
}
