package com.ixnenia.worker.testing

import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.ixnenia.worker.data.models.WorkerProfile
import com.ixnenia.worker.data.repository.WorkerRepository
import com.ixnenia.worker.utils.WorkerPrefs
import com.ixnenia.worker.utils.dataStore
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend

/** The stand-in backend shared by the tests of one JVM; the app reads its address from `worker.api.url`. */
object Backend {
    val server: StubBackend by lazy {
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
        runBlocking { context.dataStore.edit { it.clear() } }
        // Material's snackbar queue is a static that outlives a test's looper; a new one per test.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
    }

    /** Logs in through the app's repository and keeps the session as the login screen does. */
    fun signIn(mobile: String = RAVI, password: String = PASSWORD): WorkerProfile = runBlocking {
        val profile = WorkerRepository().updateStatus(mobile, password).getOrThrow()!!.data!!
        WorkerPrefs(context).saveProfile(profile)
        profile
    }

    /** Runs the main looper until [condition] holds, giving background I/O time to finish. */
    fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
            Thread.sleep(20)
        }
    }

    companion object {
        const val PASSWORD = "worker123"
        /** Seed workers: approved and verified (1), not verified (2), not approved (3), banned (4), approved (5). */
        const val RAVI = "9876543210"
        const val SURESH = "9876543211"
        const val ANIL = "9876543212"
        const val MAHESH = "9876543213"
        const val DEEPAK = "9876543214"
    }
}
