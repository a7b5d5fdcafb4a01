/*
 * Shows or hides the shop screen's offline banner as connectivity values arrive, suspending for as
 * long as collection runs.
 */
package com.ixnenia.worker.ui.shop

import android.view.View
import com.ixnenia.worker.R
import com.ixnenia.worker.utils.ConnectivityProducer

suspend fun ShopFragment.observeConnection() {
    ConnectivityProducer(requireContext()).collect {
        // The banner shows only when the emitted value is false; once the view is destroyed,
        // emissions change nothing.
        view?.findViewById<View>(R.id.offlineBanner)?.visibility =
            if (it) View.GONE else View.VISIBLE
    }
}
