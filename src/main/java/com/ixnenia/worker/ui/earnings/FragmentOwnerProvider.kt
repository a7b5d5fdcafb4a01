/*
 * Returns the same fragment it was built with, on every call.
 */
package com.ixnenia.worker.ui.earnings

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val ownerFragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return ownerFragment
    }
}
