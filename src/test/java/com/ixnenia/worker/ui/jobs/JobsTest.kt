/*
 * Exercises the contract-job screens: the available, my-jobs and history lists, and the job detail
 * with accept, reject, start, complete, call, photo upload and payment stages. Each test signs in,
 * opens a screen through a helper, and checks view text together with the AppTest backend's job
 * records. Several tests change backend state through WorkerRepository while a screen is open and
 * then fire a refresh or an action to see the screen follow. The helpers host a fragment in a
 * plain activity, open JobDetailActivity with jobId and mode extras, read row codes from a
 * laid-out list, and fire a SwipeRefreshLayout's listener directly.
 */
package com.ixnenia.worker.ui.jobs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixnenia.worker.R
import com.ixnenia.worker.data.repository.WorkerRepository
import com.ixnenia.worker.testing.AppTest
import com.ixnenia.worker.utils.WorkerPrefs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream

class JobsTest : AppTest() {

    /**
     * commitNow attaches the fragment before returning, so its binding is usable at once.
     */
    private fun availableJobs(): AvailableJobsFragment {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = AvailableJobsFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * mode defaults to "mine"; tests pass "available" for jobs not yet accepted. Waiting for a
     * non-empty title means the detail has loaded.
     */
    private fun detail(jobId: Int, mode: String = "mine"): JobDetailActivity {
        val intent = Intent(context, JobDetailActivity::class.java).putExtra("jobId", jobId).putExtra("mode", mode)
        val activity = Robolectric.buildActivity(JobDetailActivity::class.java, intent).setup().get()
        waitFor { activity.b.tvTitle.text.isNotEmpty() }
        return activity
    }

    /**
     * Lays the list out by hand so its rows exist, then reads tvCode from each attached row; only
     * rows that fit in the 4000-pixel height are counted.
     */
    private fun codes(list: RecyclerView): List<String> {
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvCode).text.toString() }
    }

    private fun refresh(layout: SwipeRefreshLayout) {
        // The listener is read from the private mListener field by reflection and called directly,
        // as a pull gesture would; this does not set the refreshing indicator.
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (field.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    private fun snackbar(activity: Activity): String? =
        activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun availableJobsListRefreshAndEmptyState() {
        val token = signIn().token
        val fragment = availableJobs()
        waitFor { fragment.binding.rvJobs.adapter?.itemCount == 2 }
        assertEquals(listOf("JC-1001", "JC-1002"), codes(fragment.binding.rvJobs))
        // Accepting 1001 and rejecting 1002 leaves no available jobs, so the refresh must switch
        // to the empty state.
        runBlocking { WorkerRepository().submitReport(token, 1001, "accept", null) }
        runBlocking { WorkerRepository().submitReport(token, 1002, "reject", "Too far") }
        refresh(fragment.binding.refreshLayout)
        waitFor { fragment.binding.tvEmpty.visibility == View.VISIBLE }
        assertEquals("No new jobs available right now.\nCheck back later!", fragment.binding.tvEmpty.text.toString())
        assertEquals(View.GONE, fragment.binding.rvJobs.visibility)
    }

    @Test
    fun acceptFromDetailMovesJobToMyJobs() {
        signIn()
        val activity = detail(1001, "available")
        assertEquals(View.VISIBLE, activity.b.btnAccept.visibility)
        // Before acceptance the customer number is masked and calling is disabled.
        waitFor { activity.b.tvCustomerMobile.text.toString() == "98XXXXXX45" }
        assertTrue(!activity.b.callCustomer.isEnabled)
        activity.b.btnAccept.performClick()
        waitFor { snackbar(activity) == "Job accepted! Go to My Jobs to start work." }
        // jobList tells which list the backend files the job under; accepting moves it to "mine".
        assertEquals("mine", backend.jobList(1001))
        waitFor { activity.b.btnStartWork.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.b.btnAccept.visibility)
    }

    @Test
    fun rejectPicksReasonAndJobLeavesList() {
        signIn()
        val activity = detail(1002, "available")
        activity.b.btnReject.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Four reasons are offered; clicking position 2 picks the third, and afterwards only 1001
        // stays in the available list.
        assertEquals(4, dialog.listView.adapter.count)
        dialog.listView.performItemClick(null, 2, 2)
        waitFor { snackbar(activity) == "Job rejected." }
        assertEquals("Rejected", backend.jobWorkerStatus(1002))
        val fragment = availableJobs()
        waitFor { fragment.binding.rvJobs.adapter?.itemCount == 1 }
        assertEquals(listOf("JC-1001"), codes(fragment.binding.rvJobs))
    }

    @Test
    fun myJobsListOpensDetailWithJobIdAndRefreshes() {
        val token = signIn().token
        val activity = Robolectric.buildActivity(MyJobsActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.myJobsContainer) as MyJobsFragment
        waitFor { fragment.binding.rvJobs.adapter?.itemCount == 2 }
        assertEquals(listOf("JC-1003", "JC-1004"), codes(fragment.binding.rvJobs))
        // The second row is job 1004, so the started intent carries jobId 1004 with mode "mine".
        fragment.binding.rvJobs.getChildAt(1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(JobDetailActivity::class.java.name, started.component!!.className)
        assertEquals(1004, started.getIntExtra("jobId", 0))
        assertEquals("mine", started.getStringExtra("mode"))
        runBlocking { WorkerRepository().submitReport(token, 1001, "accept", null) }
        // isRefreshing is set by hand because firing the listener does not set it; the wait then
        // needs it cleared and three jobs, the two earlier ones plus 1001 accepted above.
        fragment.binding.swipeRefresh.isRefreshing = true
        refresh(fragment.binding.swipeRefresh)
        waitFor { !fragment.binding.swipeRefresh.isRefreshing && fragment.binding.rvJobs.adapter?.itemCount == 3 }
    }

    @Test
    fun detailShowsFieldsAndStartsWork() {
        signIn()
        val activity = detail(1003)
        val b = activity.b
        assertEquals("Main gate, sliding", b.tvTitle.text.toString())
        assertEquals("No. 18, 5th Cross, Mahalakshmi Layout, Bengaluru", b.tvSiteAddress.text.toString())
        assertEquals("₹12,000", b.tvWorkerPayment.text.toString())
        assertEquals(1, b.layoutItems.childCount)
        // ₹3,600 on start is 30% of the ₹12,000 worker payment; the unmasked number shows because
        // job 1003 is already the worker's.
        waitFor { b.tvPayOnStart.text.toString() == "On Start: ₹3,600" && b.tvCustomerMobile.text.toString() == "9900123456" }
        assertEquals(View.VISIBLE, b.btnStartWork.visibility)
        b.btnStartWork.performClick()
        waitFor { snackbar(activity) == "Status updated to InProgress" }
        assertEquals("InProgress", backend.jobWorkerStatus(1003))
        waitFor { b.btnComplete.visibility == View.VISIBLE }
    }

    @Test
    fun completeAfterConfirmation() {
        signIn()
        val activity = detail(1004)
        activity.b.btnComplete.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Completion only happens through the confirmation's positive button; afterwards the job
        // moves to the history list and the Complete button hides.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { backend.jobWorkerStatus(1004) == "Completed" }
        assertEquals("history", backend.jobList(1004))
        waitFor { activity.b.btnComplete.visibility == View.GONE }
    }

    @Test
    fun callCustomerDialsOrCallsWithPermission() {
        signIn()
        val activity = detail(1003)
        waitFor { activity.b.callCustomer.isEnabled }
        // Without CALL_PHONE the button opens the dialer; once granted it calls the unmasked
        // number directly.
        activity.b.callCustomer.performClick()
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).nextStartedActivity.action)
        shadowOf(activity.application).grantPermissions(Manifest.permission.CALL_PHONE)
        activity.b.callCustomer.performClick()
        val call = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:9900123456", call.dataString)
    }

    @Test
    fun pickedPhotoIsUploadedAndDetailReloads() {
        signIn()
        val activity = detail(1004)
        activity.b.btnPhotoDuring.performClick()
        // The photo button starts an ACTION_PICK for a result; the test serves three bytes under a
        // content uri and returns that uri as RESULT_OK.
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        val uri = Uri.parse("content://media/external/images/media/7")
        shadowOf(activity.contentResolver).registerInputStream(uri, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))
        waitFor { snackbar(activity) == "Photo uploaded!" }
        // After the success message the upload state is back to ActionIdle, and the reloaded
        // detail's photos must equal the backend's list.
        assertSame(ActionIdle.INSTANCE, activity.viewModel.uploadState.value)
        assertEquals(1, backend.jobPhotos(1004).size)
        waitFor { activity.viewModel.jobDetailState.value?.photos == backend.jobPhotos(1004) }
        // The picked stream is copied to a cache file whose name starts with photo_ and whose
        // 3-byte length matches the served bytes.
        assertTrue(activity.cacheDir.listFiles()!!.any { it.name.startsWith("photo_") && it.length() == 3L })
    }

    @Test
    fun paymentStagesShowAmountsAndPaidState() {
        signIn()
        val b = detail(1004).b
        waitFor { b.totalReceived.text.isNotEmpty() && b.tvStage1Label.text.isNotEmpty() }
        assertEquals("₹2,400", b.stage1Amount.text.toString())
        assertEquals("✅ Paid: 2025-05-21", b.stage1Status.text.toString())
        assertEquals("⏳ Pending release", b.stage2Status.text.toString())
        assertEquals("🔒 Release Stage 2 first", b.stage3Status.text.toString())
        assertEquals("✅ Received: ₹2,400", b.totalReceived.text.toString())
        // ₹2,400 received plus ₹5,600 pending is ₹8,000, and stage 1 at 30% of ₹8,000 is the
        // ₹2,400 shown as paid.
        assertEquals("⏳ Pending: ₹5,600", b.totalPending.text.toString())
        assertEquals("On Job Start (30%)", b.tvStage1Label.text.toString())
    }

    @Test
    fun historyListsFinishedJobs() {
        signIn()
        val activity = Robolectric.buildActivity(JobHistoryActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.jobHistoryContainer) as JobHistoryFragment
        waitFor { fragment.binding.rvJobs.adapter?.itemCount == 2 }
        assertEquals(listOf("JC-1005", "JC-1006"), codes(fragment.binding.rvJobs))
    }

    @Test
    fun failedActionAndUploadShowTheirMessages() {
        val token = signIn().token
        val activity = detail(1001, "available")
        // Rejecting 1001 behind the open screen makes accept fail with the server's message, and a
        // photo for a job not accepted is refused with nothing stored.
        runBlocking { WorkerRepository().submitReport(token, 1001, "reject", "Other") }
        activity.b.btnAccept.performClick()
        waitFor { snackbar(activity) == "This job is already Rejected" }
        activity.b.btnPhotoBefore.performClick()
        val uri = Uri.parse("content://media/external/images/media/8")
        shadowOf(activity.contentResolver).registerInputStream(uri, ByteArrayInputStream(byteArrayOf(1)))
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        waitFor { snackbar(activity) == "Accept the job before adding photos" }
        assertEquals(emptyList<String>(), backend.jobPhotos(1001))
    }

    @Test
    fun failedListLoadShowsItsMessage() {
        // An invalid token makes the list request fail, and the empty-state text must start with
        // the 401 error.
        runBlocking { WorkerPrefs(context).setAuthToken("expired") }
        val fragment = availableJobs()
        waitFor { fragment.binding.tvEmpty.visibility == View.VISIBLE }
        assertTrue(fragment.binding.tvEmpty.text.startsWith("Server error 401"))
    }
}
