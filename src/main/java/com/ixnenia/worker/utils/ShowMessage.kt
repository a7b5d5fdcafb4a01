/*
 * A long snackbar helper, callable as a plain function or as a View extension.
 */
package com.ixnenia.worker.utils

import android.graphics.Color
import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Shows msg in a snackbar on view; errors get a red background. */
fun showMessage(view: View, msg: String, isError: Boolean) {
    val bar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG)
    // Only errors are tinted; other bars keep the theme's snackbar colour.
    if (isError) bar.setBackgroundTint(Color.parseColor("#C62828"))
    bar.show()
}

/**
 * The extension shows a plain message unless isError is passed.
 */
fun View.snackbar(msg: String, isError: Boolean = false) = showMessage(this, msg, isError)
