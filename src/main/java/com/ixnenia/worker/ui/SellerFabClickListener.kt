/*
 * Setting the selected item on the bottom navigation runs that view's own selection handling,
 * which also moves the tab highlight.
 */
package com.ixnenia.worker.ui

import android.view.View
import com.ixnenia.worker.R

/** The main screen's floating button: opens the vendor shop, where workers buy from sellers, as the shop tab does. */
class SellerFabClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.b.bottomNav.selectedItemId = R.id.shopFragment
    }
}
