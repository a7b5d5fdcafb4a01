/*
 * Lets a hosting activity pass Razorpay's payment callbacks on to whichever EarningsFragment it
 * holds. The fragment tree is searched afresh each time an answer arrives.
 */
package com.ixnenia.worker.ui.earnings

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.razorpay.PaymentResultListener

/**
 * Razorpay answers the activity passed to Checkout.open; an activity that hosts EarningsFragment
 * (directly or inside a NavHostFragment) hands the answer on to it.
 */
interface EarningsPaymentHost : PaymentResultListener {
    override fun onPaymentSuccess(paymentId: String) {
        earningsFragment()?.onPaymentSuccess(paymentId)
    }

    override fun onPaymentError(code: Int, description: String) {
        earningsFragment()?.onPaymentError(code, description)
    }

    /**
     * Implementers must be a FragmentActivity, or this cast throws ClassCastException.
     */
    private fun earningsFragment(): EarningsFragment? =
        (this as FragmentActivity).supportFragmentManager.findEarningsFragment()
}

/**
 * The search is depth-first: each fragment is checked before its children, in list order, and the
 * first match wins. With no match it returns null, and the callbacks then do nothing.
 */
private fun FragmentManager.findEarningsFragment(): EarningsFragment? = fragments.firstNotNullOfOrNull {
    it as? EarningsFragment ?: it.childFragmentManager.findEarningsFragment()
}
