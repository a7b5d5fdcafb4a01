/*
 * Runs checkout for one vendor's cart: it shows the cart passed in through the intent and takes a
 * delivery address, which can be filled from the current location. It then creates the order on
 * the server and takes payment through Razorpay Checkout. submitOrder posts the items with
 * vendorId, stores the returned orderId and opens the payment sheet with the server's amount,
 * order id and key. The activity itself is the payment listener, so the sheet reports back through
 * onPaymentSuccess or onPaymentError. Success hands the order id, payment id and signature to a
 * verification coroutine. Location access goes through a permission launcher that calls
 * requestLocation once fine or coarse access is granted.
 */
package com.ixnenia.worker.ui.shop

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.ixnenia.worker.R
import com.ixnenia.worker.data.models.VendorCartItem
import com.ixnenia.worker.data.models.VendorCheckoutRequest
import com.ixnenia.worker.ui.dashboard.DashboardJobClickListener
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import kotlinx.coroutines.launch
import app.worker.network.ApiFactory
import org.json.JSONObject

class VendorCartActivity : AppCompatActivity(), PaymentResultWithDataListener {

    /**
     * Read from the intent in onCreate, 0 when the extra is absent, and sent as is in the checkout
     * request.
     */
    private var vendorId = 0
    /**
     * Overwritten from each successful checkout response before the payment sheet opens.
     */
    var orderId: Int = 0
    var authToken: String = ""

    /**
     * Registered while the activity is being constructed, as registerForActivityResult requires
     * before the activity starts; a grant of either fine or coarse access is enough to go on.
     */
    @JvmField val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { perms ->
        if (perms[Manifest.permission.ACCESS_FINE_LOCATION] == true ||
            perms[Manifest.permission.ACCESS_COARSE_LOCATION] == true
        ) requestLocation()
        else Toast.makeText(this, "Location permission denied", Toast.LENGTH_SHORT).show()
    }

    private lateinit var fusedLocationClient: FusedLocationProviderClient
    lateinit var etDeliveryAddress: EditText
    lateinit var btnGetLocation: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vendor_cart)

        vendorId = intent.getIntExtra("vendorId", 0)
        val shopName = intent.getStringExtra("shopName") ?: "Shop"
        val cartSummary = intent.getStringExtra("cartSummary") ?: ""
        // Used for display only; the amount charged comes from the server's checkout response.
        val totalAmount = intent.getDoubleExtra("totalAmount", 0.0)
        // Handed to the place-order click listener and left empty when the extra is missing.
        val cartItems = intent.getStringArrayExtra("cartItems") ?: emptyArray()

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = "Cart · $shopName"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }

        findViewById<TextView>(R.id.cartSummaryText).text = cartSummary
        // Two decimals in the default locale, so in an English locale 1250.5 shows as Total:
        // ₹1250.50.
        findViewById<TextView>(R.id.cartTotalText).text =
            "Total: ₹%.2f".format(totalAmount)

        etDeliveryAddress = findViewById(R.id.addressInput)
        btnGetLocation = findViewById(R.id.btnLiveLocation)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // Warms up Checkout ahead of the later openRazorpay call.
        Checkout.preload(applicationContext)

        lifecycleScope.launch {
            VendorCartInitCoroutine(this@VendorCartActivity)()
        }

        btnGetLocation.setOnClickListener(VendorCartClickListener(this, 1))

        findViewById<Button>(R.id.btnPlaceOrder).setOnClickListener(DashboardJobClickListener(5, this, cartItems))

        findViewById<Button>(R.id.btnBack).setOnClickListener { finish() }
    }

    override fun onSupportNavigateUp(): Boolean { finish(); return true }

    /**
     * When fine access is not yet granted, both fine and coarse access are requested, and the
     * launcher callback accepts either of them.
     */
    private fun checkPermissions() {
        when {
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED -> requestLocation()

            else -> locationPermissionLauncher.launch(arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ))
        }
    }

    /**
     * The shown paths reach this only after fine access is granted or the launcher reports a
     * grant, hence the lint suppression.
     */
    @SuppressLint("MissingPermission")
    fun requestLocation() {
        // Disabled while the request runs and re-enabled in both listeners, which keeps repeated
        // taps from starting overlapping requests.
        btnGetLocation.isEnabled = false
        btnGetLocation.text = "📍 Fetching location..."
        
        val cts = CancellationTokenSource()
        // Asks for high accuracy but accepts a cached fix up to 10000 ms old instead of always
        // waiting for a fresh one.
        val request = CurrentLocationRequest.Builder()
            .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
            .setMaxUpdateAgeMillis(10000L)
            .build()
        
        fusedLocationClient.getCurrentLocation(request, cts.token)
        .addOnSuccessListener { loc ->
            btnGetLocation.isEnabled = true
            btnGetLocation.text = "📡 Use My Current GPS Location"
            // The location can be null when none is available; it is passed on unchecked.
            LocationResultLambda(this)(loc)
        }
        .addOnFailureListener { e ->
            btnGetLocation.isEnabled = true
            btnGetLocation.text = "📡 Use My Current GPS Location"
            Toast.makeText(this, "Location error: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The progress bar is shown for the whole request and hidden after both the handled outcomes
     * and caught exceptions.
     */
    suspend fun submitOrder(items: List<VendorCartItem>, address: String, notes: String) {
        val progress = findViewById<ProgressBar>(R.id.progressBar)
        progress.isVisible = true

        try {
            // A blank address or blank notes are sent as null.
            val response = ApiFactory.getWorkerApi().checkoutVendorOrder(
                "Bearer $authToken",
                VendorCheckoutRequest(
                    vendorId,
                    items,
                    if (address.isBlank()) null else address,
                    if (notes.isBlank()) null else notes
                )
            )
            // Needs both HTTP success and success == true; otherwise the server's message is
            // shown, or "Checkout failed" if there is none.
            if (response.isSuccessful && response.body()?.success == true) {
                val data = response.body()!!.data!!
                // Kept on the activity so later steps can still read it after the payment sheet
                // returns.
                orderId = data.orderId
                openRazorpay(data.amount, data.rzpOrderId, data.keyId)
            } else {
                val msg = response.body()?.message ?: "Checkout failed"
                Toast.makeText(this@VendorCartActivity, msg, Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            Toast.makeText(this@VendorCartActivity, "Network error: ${e.message}", Toast.LENGTH_SHORT).show()
        }
        progress.isVisible = false
    }

    /**
     * amountPaise goes in unchanged as amount, which Razorpay reads in the smallest currency unit,
     * so 49900 means ₹499.00.
     */
    private fun openRazorpay(amountPaise: Int, rzpOrderId: String, keyId: String) {
        val checkout = Checkout()
        checkout.setKeyID(keyId)
        try {
            val options = JSONObject().apply {
                put("name", "Example Metal Works")
                put("description", "Material Purchase")
                // Links the payment sheet to the order the server created in submitOrder.
                put("order_id", rzpOrderId)
                put("currency", "INR")
                put("amount", amountPaise)
                put("prefill", JSONObject().apply {
                    put("contact", "")
                    put("email", "")
                })
                put("theme", JSONObject().apply { put("color", "#E85D04") })
            }
            checkout.open(this, options)
        } catch (e: Exception) {
            // Any failure while building the options or opening the sheet only shows a toast, and
            // orderId keeps its new value.
            Toast.makeText(this, "Payment launch failed: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Missing payment fields are sent as empty strings. The activity finishes with the paid result
     * only when the server confirms the payment.
     */
    override fun onPaymentSuccess(rzpPaymentId: String?, data: PaymentData?) {
        val rzpOrderId = data?.orderId ?: ""
        val rzpSignature = data?.signature ?: ""
        // Runs in lifecycleScope, so the verification is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch {
            VendorCartPaymentVerifyCoroutine(this@VendorCartActivity, rzpOrderId, rzpPaymentId, rzpSignature)()
        }
    }

    override fun onPaymentError(errorCode: Int, errorDescription: String?, data: PaymentData?) {
        // Only a toast is shown; orderId keeps the value from this attempt.
        Toast.makeText(this, "Payment failed (code $errorCode). Try again.", Toast.LENGTH_LONG).show()
    }

    companion object {
        const val DEFAULT_VENDOR_ID = 0
        /** The Compose compiler's stability static, which SuccessForwarder reads. */
        @JvmField val `$stable` = 0
    }
}
