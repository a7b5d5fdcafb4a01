/*
 * Shows vendor shops fetched from the worker API and re-queries them as the user types.
 * onViewCreated binds the views and attaches a DashboardAdapter. It then starts coroutines for the
 * location load, the debounced search and two connectivity flows, and each of the flow collectors
 * is given this fragment. loadShops owns the loading and empty states and pushes results into the
 * adapter. It reads authToken, latitude and longitude afresh on every call, so values set before a
 * search are the ones sent.
 */
package com.ixnenia.worker.ui.shop

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnenia.worker.R
import com.ixnenia.worker.utils.ConnectivityFlowProducer
import com.ixnenia.worker.ui.dashboard.DashboardAdapter
import com.ixnenia.worker.utils.ConnectivityProducer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.worker.network.ApiFactory

class ShopFragment : Fragment() {

    private lateinit var rvShops: RecyclerView
    lateinit var etSearch: EditText
    private lateinit var progress: ProgressBar
    private lateinit var tvEmpty: TextView
    private lateinit var footerView: View
    lateinit var bannerOffline: View

    /**
     * Nullable, so loadShops skips the list update instead of crashing when no adapter is
     * attached.
     */
    private var shopAdapter: DashboardAdapter? = null
    /**
     * Holds the pending debounced search so each new keystroke can cancel the one before it.
     */
    private var searchJob: Job? = null

    /**
     * Prefixed with "Bearer " on each request, so a new value applies from the next search.
     */
    var authToken: String = ""
    /**
     * Passed unchanged to searchVendorShops together with longitude and stays null until set.
     */
    var latitude: Double? = null
    var longitude: Double? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_shop, container, false)

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        rvShops = v.findViewById(R.id.shopList)
        etSearch = v.findViewById(R.id.searchField)
        progress = v.findViewById(R.id.progressBar)
        tvEmpty = v.findViewById(R.id.emptyView)
        footerView = v.findViewById(R.id.footerView)
        bannerOffline = v.findViewById(R.id.offlineBanner)

        rvShops.layoutManager = LinearLayoutManager(requireContext())

        shopAdapter = DashboardAdapter(ShopClickLambda(this))
        rvShops.adapter = shopAdapter

        lifecycleScope.launch {
            loadLocation()
        }

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Cancelling restarts the 450 ms wait, so only a pause in typing sends a request:
                // typing "pump" quickly gives one search for "pump", not four.
                searchJob?.cancel()
                // Bound to the view lifecycle, so a pending search is dropped when the view is
                // destroyed.
                searchJob = viewLifecycleOwner.lifecycleScope.launch {
                    delay(450)
                    // Trimmed, so "  " becomes "" and loadShops then sends the query as null.
                    loadShops(s?.toString()?.trim())
                }
            }
        })

        viewLifecycleOwner.lifecycleScope.launch {
            // Each connectivity source gets its own collector, told apart by the first argument, 0
            // here and 1 below.
            ConnectivityProducer(requireContext()).collect(ShopFlowCollector(0, this@ShopFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            ConnectivityFlowProducer(requireContext()).collect(ShopFlowCollector(1, this@ShopFragment))
        }
    }

    /**
     * The progress bar is hidden on every path because all exceptions but cancellation are caught
     * below; a cancelled search gives way to a newer one, which hides it. A failed
     * response without an exception leaves the list and the empty text as they were.
     */
    suspend fun loadShops(query: String?) {
        progress.visibility = View.VISIBLE
        tvEmpty.visibility = View.GONE
        try {
            // A null or blank query is sent as null, and the last argument is always 5.0.
            val response = ApiFactory.getWorkerApi().searchVendorShops(
                "Bearer $authToken",
                if (query.isNullOrBlank()) null else query,
                latitude,
                longitude,
                5.0
            )
            // Comparing with true also rejects a null body or a null success flag.
            if (response.isSuccessful && response.body()?.success == true) {
                // A successful response with null data clears the list instead of keeping the old
                // rows.
                val shops = response.body()?.data ?: emptyList()
                shopAdapter?.updateItems(shops)
                if (shops.isEmpty()) {
                    tvEmpty.visibility = View.VISIBLE
                    // For example, the query "drill" with no results shows: No shops found for
                    // "drill".
                    tvEmpty.text = if (!query.isNullOrBlank()) "No shops found for \"$query\""
                    else "No vendor shops available yet."
                } else {
                    tvEmpty.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            // A search replaced by a newer one is cancelled, not offline.
            if (e is CancellationException) throw e
            tvEmpty.visibility = View.VISIBLE
            tvEmpty.text = "You're offline. Check your connection."
        }
        progress.visibility = View.GONE
    }

    /** Re-runs the current query; the reconnect collector calls it. */
    suspend fun searchShops(query: String?) = loadShops(query)
}
