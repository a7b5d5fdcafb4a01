/*
 * Drives the app the way a user opening it would. It builds the launcher activity, then repeatedly
 * advances the main looper and follows each activity the current one starts. After about four
 * seconds of looper time, it prints the visible texts of the last screen and writes that screen's
 * rendering to a PNG.
 */
package com.ixnenia.worker

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixnenia.worker.testing.Backend
import com.ixnenia.worker.ui.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Not a test: README's run command. Starts the app in Robolectric from its launcher activity,
 * follows the screens it opens for a few seconds, prints what the last one shows and saves a
 * picture of it. The backend is the one `worker.api.url` names, else an in-process stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // Reading Backend.server is what starts the stub backend and sets worker.api.url, so this
        // happens before the first activity is built.
        if (System.getProperty("worker.api.url") == null) println("Stand-in backend at ${Backend.server.baseUrl()}")
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Each round advances 100 ms of looper time and sleeps 25 ms so background work can post
        // back; 40 rounds make 4 s.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(25)
            // Taking the started intent removes it from the queue. The new activity is built with
            // that intent, so its extras arrive.
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { next ->
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(next.component!!.className) as Class<Activity>
                activity = Robolectric.buildActivity(type, next).setup().get()
            }
        }
        println("Screen: ${activity.javaClass.simpleName}")
        val root = activity.window.decorView
        show(root)
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        val file = File("target/start-screen.png")
        // PNG is lossless, so the quality of 100 has no effect.
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: ${file.absolutePath}")
    }

    private fun show(view: View) {
        // A hidden view's whole subtree is skipped.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) {
            // Blank text falls back to the hint in brackets, so empty fields still show what they
            // ask for.
            val text = view.text?.toString().orEmpty().ifBlank { view.hint?.let { "[$it]" }.orEmpty() }
            if (text.isNotBlank()) println("  ${view.javaClass.simpleName}: $text")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
    }
}
