package com.ixnenia.worker.ui

import android.view.View
import androidx.navigation.findNavController
import com.ixnenia.worker.R

/** The main screen's floating button: opens the vendor shop, where workers buy from sellers. */
class SellerFabClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.findNavController(R.id.navHostFragment).navigate(R.id.shopFragment)
    }
}
