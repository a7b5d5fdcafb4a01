/*
 * Producer that always returns the fragment passed to its constructor.
 */
package com.ixnenia.worker.ui.jobs

import androidx.fragment.app.Fragment

class FragmentViewModelOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
