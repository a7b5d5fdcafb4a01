/*
 * Test scaffolding shared by the app's Robolectric tests: one stub backend per JVM, and a base
 * class that resets backend and local state around each test. Before each test it restores the
 * backend's seed data, rebuilds the preference store empty and clears statics that outlive a test.
 * After each test it stops the store's scope. It also offers signing in, waiting on the main
 * looper and catching uncaught crashes.
 */
package com.ixnenia.worker.testing

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ixnenia.worker.data.models.WorkerProfile
import com.ixnenia.worker.data.repository.WorkerRepository
import com.ixnenia.worker.utils.WorkerPrefs
import com.razorpay.Checkout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend
import java.io.File

/** The stand-in backend shared by the tests of one JVM; the app reads its address from `worker.api.url`. */
object Backend {
    val server: StubBackend by lazy {
        // Port 0 lets the system pick a free port. The property is set in the same step, so every
        // read after the first access sees the address.
        StubBackend.start(0).also { System.setProperty("worker.api.url", it.apiUrl()) }
    }
}

/** Base of the app's tests: the backend back at its seed and an empty preference store before each test. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val backend: StubBackend get() = Backend.server
    val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun resetState() {
        backend.reset()
        freshPreferenceStore()
        // Statics that outlive a test's looper: Material's snackbar queue, and a payment approval left unused.
        staticField("com.google.android.material.snackbar.SnackbarManager", "snackbarManager").set(null, null)
        Checkout::class.java.getDeclaredField("approveNext").apply { isAccessible = true }.set(null, false)
    }

    /**
     * A new, empty preference store per test. The app's store is a process-wide singleton whose writes run on the
     * caller's dispatcher; one a test leaves queued on its main looper would block it for good once the looper is
     * reset, so the store's scope is cancelled and ended after each test while that looper still runs, and the
     * file is removed.
     */
    private fun freshPreferenceStore() {
        // The old scope's job is cancelled and joined before its replacement, so no earlier write
        // can land in the new store.
        runBlocking { storeJob().cancelAndJoin() }
        // SupervisorJob keeps one failed write from cancelling the whole scope.
        storeField("scope").set(storeDelegate(), CoroutineScope(Dispatchers.IO + SupervisorJob()))
        // With the cached store cleared, the next access builds a store on the new scope.
        storeField("INSTANCE").set(storeDelegate(), null)
        // Deleting the files drops values a previous test saved.
        File(context.filesDir, "datastore").deleteRecursively()
    }

    @After
    fun endPreferenceStore() {
        val job = storeJob()
        job.cancel()
        // waitFor idles the main looper on each pass, letting work queued there see the
        // cancellation and finish; after 10 s it fails the test.
        waitFor { job.isCompleted }
    }

    private fun storeDelegate() = staticField("com.ixnenia.worker.utils.WorkerDataStoreKt", "dataStore\$delegate").get(null)
    private fun storeField(name: String) = storeDelegate().javaClass.getDeclaredField(name).apply { isAccessible = true }
    /**
     * The store's scope must carry a Job, and the one set in freshPreferenceStore does.
     */
    private fun storeJob() = (storeField("scope").get(storeDelegate()) as CoroutineScope).coroutineContext[Job]!!

    private fun staticField(type: String, name: String) =
        Class.forName(type).getDeclaredField(name).apply { isAccessible = true }

    /** Logs in through the app's repository and keeps the session as the login screen does. */
    fun signIn(mobile: String = RAVI, password: String = PASSWORD): WorkerProfile = runBlocking {
        // getOrThrow rethrows a failed login, and a missing body or profile throws too, so the
        // mobile must belong to an account that can log in.
        val profile = WorkerRepository().login(mobile, password).getOrThrow()!!.data!!
        WorkerPrefs(context).saveProfile(profile)
        profile
    }

    /** Runs the main looper until [condition] holds, giving background I/O time to finish. */
    fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        // The condition is checked after each idle and before the deadline, so at least one pass
        // always runs and a condition met on the last pass still counts.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
            Thread.sleep(20)
        }
    }

    /** Runs [block] and fails on anything the main thread threw uncaught in it, which would stop the app. */
    fun noCrashes(block: () -> Unit) {
        val crashes = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val previous = thread.uncaughtExceptionHandler
        // Only throws reaching this thread's handler are collected. The old handler is restored in
        // finally, even when block throws.
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crashes += e }
        try {
            block()
        } finally {
            thread.uncaughtExceptionHandler = previous
        }
        // Comparing against an empty list puts any crashes in the failure message.
        assertEquals(emptyList<Throwable>(), crashes)
    }

    companion object {
        const val PASSWORD = "worker123"
        /**
         * Seed workers: approved and verified (1), neither verified nor approved (2), not approved (3), banned (4),
         * approved (5), approved but not verified (6).
         */
        const val RAVI = "9876543210"
        const val SURESH = "9876543211"
        const val ANIL = "9876543212"
        const val MAHESH = "9876543213"
        const val DEEPAK = "9876543214"
        const val KIRAN = "9876543215"
    }
}
