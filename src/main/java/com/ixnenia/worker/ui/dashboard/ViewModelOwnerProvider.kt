/*
 * Returns the same wrapped fragment on every call, acting as a fragment supplier.
 */
package com.ixnenia.worker.ui.dashboard

import androidx.fragment.app.Fragment

class ViewModelOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
