/*
 * Collects connectivity updates into a ShopFlowCollector built with 2 and this fragment,
 * suspending for as long as collection runs.
 */
package com.ixnenia.worker.ui.dashboard

import com.ixnenia.worker.ui.shop.ShopFlowCollector
import com.ixnenia.worker.utils.ConnectivityProducer

suspend fun collectConnectivityStatus(fragment: DashboardFragment) {
    ConnectivityProducer(fragment.requireContext()).collect(ShopFlowCollector(2, fragment))
}
