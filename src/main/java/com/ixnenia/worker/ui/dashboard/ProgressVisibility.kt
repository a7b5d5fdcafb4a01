/*
 * Passes the progress view to f_2.Q when load is true, otherwise to f_2.r.
 */
package com.ixnenia.worker.ui.dashboard

import org.slf4j.helpers.f_2

class ProgressVisibility(private val fragment: DashboardFragment) : (Boolean) -> Unit {
    override fun invoke(load: Boolean) {
        if (load) f_2.Q(fragment.binding.progress) else f_2.r(fragment.binding.progress)
    }
}
