/*
 * Shows a worker's earnings and receives Razorpay payment results through PaymentResultListener.
 * Once the view exists, it reads the auth token from WorkerPrefs and submits it to
 * EarningsViewModel, which drives the loading flag and the earnings result that the fragment
 * observes. A successful payment submits the token again to reload. The binding lives only from
 * onCreateView to onDestroyView.
 */
package com.ixnenia.worker.ui.earnings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.tasks.CallbackHandler
import com.google.android.material.snackbar.Snackbar
import com.ixnenia.worker.databinding.EarningsBinding
import com.ixnenia.worker.utils.WorkerPrefs
import com.razorpay.PaymentResultListener
import kotlinx.coroutines.launch

class EarningsFragment : Fragment(), PaymentResultListener {

    internal val viewModel: EarningsViewModel by viewModels()

    internal var _binding: EarningsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    internal val binding get() = _binding!!

    internal lateinit var prefs: WorkerPrefs

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = EarningsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must be assigned before any coroutine reads the token, including the refresh and payment
        // paths.
        prefs = WorkerPrefs(requireContext())

        lifecycleScope.launch {
            val token = prefs.getAuthToken()
            viewModel.submitToken(token)
        }
        binding.refreshLayout.setOnRefreshListener(CallbackHandler(this, 0))

        observeLoading()
        observeEarnings()
        bind()
    }

    private fun bind() {
        // Both buttons start the same payFee call inside the fragment's lifecycle scope.
        binding.actionButton.setOnClickListener { lifecycleScope.launch { payFee() } }
        binding.btnPayFee.setOnClickListener { lifecycleScope.launch { payFee() } }
    }

    private fun observeLoading() {
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            if (loading!!) {
                binding.progress.show()
            } else {
                binding.progress.hide()
            }
        }
    }

    private fun observeEarnings() {
        // EarningsSummaryBinder receives each result while the view lifecycle is active.
        viewModel.result.observe(viewLifecycleOwner, Observer(EarningsSummaryBinder(this)))
    }

    private fun onViewRefresh() {
        lifecycleScope.launch {
            refreshEarnings()
        }
    }

    internal fun showSnackbar(message: String) {
        Snackbar
            .make(binding.root, message, Snackbar.LENGTH_LONG)
            .show()
    }

    /**
     * The error code is ignored; only the response text reaches the user.
     */
    override fun onPaymentError(errorCode: Int, response: String) {
        showSnackbar("Payment failed: $response")
    }

    override fun onPaymentSuccess(razorpayPaymentId: String) {
        lifecycleScope.launch {
            try {
                showSnackbar("✅ Payment successful!")

                // Reloads earnings after a payment; any exception raised here is shown as its
                // message.
                val token = prefs.getAuthToken()
                viewModel.submitToken(token)

            } catch (e: Exception) {
                showSnackbar(e.message ?: "Payment verification failed")
            }
        }
    }

    companion object {
        const val defaultZero = 0
    }
}
