/*
 * Returns the fragment it was built with on every call, as a producer.
 */
package com.ixnenia.worker.ui.jobs

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
