/*
 * Shows one vendor's shop. onCreate reads the vendorId and shopName extras, wires the toolbar and
 * buttons, and starts loadVendorDetail in the lifecycle scope. loadShopDetails fetches the shop
 * with the bearer token, fills the header views, shows the distance and fills the product list.
 * openChat asks the API for a chat id before it starts the chat screen. Both API calls send
 * authToken and vendorId, and the cart map is shared under cartItems with the result callback.
 */
package com.ixnenia.worker.ui.shop

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import app.tasks.CallbackHandler
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnenia.worker.R
import com.ixnenia.worker.data.models.VendorProduct
import com.ixnenia.worker.data.models.VendorShop
import com.ixnenia.worker.ui.dashboard.DashboardJobClickListener
import kotlinx.coroutines.launch
import app.worker.network.ApiFactory
import java.util.Locale

/**
 * Shows one shop's details and its product list. It resolves the shop's chat
 * through the API before opening chat.
 *
 * Also shows the distance from the worker's last known location. Only
 * rendered when [lastLocation] actually has a fix.
 */
class VendorDetailActivity : AppCompatActivity() {

    /**
     * Read from the intent in onCreate, with 0 when the extra is missing, and sent with both API
     * calls.
     */
    @JvmField var vendorId = 0
    @JvmField var shop: VendorShop? = null
    /**
     * Starts empty, and both API calls send it after "Bearer ".
     */
    var authToken = ""
    private val products = mutableMapOf<Int, Int>()
    /** The cart: product id to (product, quantity), in the order first added. */
    @JvmField val cart = LinkedHashMap<Int, Pair<VendorProduct, Int>>()
    /** The cart under the name CallbackHandler reads. */
    @JvmField val cartItems = cart

    /** Opens the cart screen; CallbackHandler empties the cart and hides its button after a paid order (paymentCompleted). */
    @JvmField val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackHandler(this, 0)::onActivityResult)

    /**
     * Asks for the location permission; once granted, the distance label is refreshed.
     */
    val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) shop?.let { showDistance(it) }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vendor_detail)

        // A missing shopName falls back to "Shop", which is also the text the share button sends.
        vendorId = intent.getIntExtra("vendorId", 0)
        val shopName = intent.getStringExtra("shopName") ?: "Shop"

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = shopName
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }

        // Because it runs in lifecycleScope, the load is cancelled when the activity is destroyed.
        lifecycleScope.launch { loadVendorDetail(this@VendorDetailActivity) }

        // openChat suspends on the network call, so each tap launches its own coroutine.
        findViewById<LinearLayout>(R.id.btnChat).setOnClickListener {
            lifecycleScope.launch { openChat() }
        }
        findViewById<LinearLayout>(R.id.btnDirections).setOnClickListener(VendorDetailClickListener(this, 2))
        findViewById<View>(R.id.btnCall).setOnClickListener(VendorDetailClickListener(this, 1))
        findViewById<View>(R.id.btnOrders).setOnClickListener(DashboardJobClickListener(7, this, shopName))
        // The permission result goes to requestPermissionLauncher, which redraws the distance only
        // if it is granted and a shop is already loaded.
        findViewById<LinearLayout>(R.id.btnUseLocation).setOnClickListener {
            requestPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        // Shares only the shop name, as plain text, through the system chooser.
        findViewById<LinearLayout>(R.id.btnShare).setOnClickListener {
            startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, shopName),
                    null
                )
            )
        }
        findViewById<Button>(R.id.btnViewCart).setOnClickListener(VendorDetailClickListener(this, 4))
    }

    /**
     * Up navigation just finishes this activity, the same as the toolbar's navigation click.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    suspend fun loadShopDetails() {
        val pb = findViewById<ProgressBar>(R.id.progressBar)
        pb.visibility = View.VISIBLE

        try {
            // Success needs both an HTTP success code and success == true in the body, and
            // otherwise the body's message or a fixed fallback is toasted.
            val res = ApiFactory.getWorkerApi()
                .getVendorShop("Bearer $authToken", vendorId)
            if (res.isSuccessful && res.body()?.success == true) {
                val data = res.body()?.data ?: return
                // The shop is stored before the views are filled, so the permission callback can
                // later pass it to showDistance.
                shop = data.shop

                val s = data.shop

                // The initial is the first character of the trimmed name, uppercased, so "
                // bakery" gives "B", and an empty or blank name gives "?".
                findViewById<TextView>(R.id.shopInitial).text =
                    s.shopName.trim().take(1).uppercase().ifBlank { "?" }
                findViewById<TextView>(R.id.shopName).text = s.shopName
                findViewById<TextView>(R.id.ownerName).text = "by ${s.ownerName}"

                val gstView = findViewById<TextView>(R.id.gstNo)
                // GST, description and address are shown only when non-blank and are otherwise set
                // to GONE, which takes them out of the layout.
                if (!s.gstNo.isNullOrBlank()) {
                    gstView.visibility = View.VISIBLE; gstView.text = "GST: ${s.gstNo}"
                } else gstView.visibility = View.GONE
                findViewById<TextView>(R.id.verifiedBadge).visibility =
                    if (s.isVerified) View.VISIBLE else View.GONE

                val desc = findViewById<TextView>(R.id.description)
                if (!s.description.isNullOrBlank()) {
                    desc.visibility = View.VISIBLE; desc.text = s.description
                } else desc.visibility = View.GONE

                val addr = findViewById<TextView>(R.id.address)
                if (!s.address.isNullOrBlank()) {
                    addr.visibility = View.VISIBLE; addr.text = "📍 ${s.address}"
                } else addr.visibility = View.GONE

                showDistance(s)

                val list = findViewById<RecyclerView>(R.id.productsList)
                list.layoutManager = LinearLayoutManager(this)
                // Each load builds a new adapter whose product list is cleared and then refilled
                // from the response before the list is redrawn.
                val adapter = VendorProductAdapter(AddToCartAction(this), OpenProductDetailAction(this))
                list.adapter = adapter
                adapter.products.clear()
                adapter.products.addAll(data.products)
                adapter.notifyDataSetChanged()

                pb.visibility = View.GONE
            } else {
                Toast.makeText(
                    this, res.body()?.message ?: "Failed to load shop details",
                    Toast.LENGTH_LONG
                ).show()
                pb.visibility = View.GONE
            }
        } catch (e: Exception) {
            Toast.makeText(this, "Network error: ${e.message}", Toast.LENGTH_SHORT).show()
            pb.visibility = View.GONE
        }
    }

    /**
     * The distance label is hidden unless both the shop's coordinates and
     * [lastLocation] are known.
     */
    private fun showDistance(shop: VendorShop) {
        val tv = findViewById<TextView>(R.id.distanceText)
        val lat = shop.latitude; val lng = shop.longitude
        val me = lastLocation(this)
        // A missing coordinate on either side hides the label and skips the calculation.
        if (lat == null || lng == null || me == null) {
            tv.visibility = View.GONE; return
        }
        val result = FloatArray(1)
        // distanceBetween writes metres into result[0]. Under 1 km whole metres are shown, for
        // example 850.7 m gives "850 m away", and otherwise km with one decimal, for example 2340
        // m gives "2.3 km away".
        android.location.Location.distanceBetween(me.latitude, me.longitude, lat, lng, result)
        val km = result[0] / 1000.0
        tv.visibility = View.VISIBLE
        tv.text = if (km < 1) "📍 ${(km * 1000).toInt()} m away"
        else String.format(Locale.getDefault(), "📍 %.1f km away", km)
    }

    /**
     * The chat id comes from the API, while vendorId and shopName come from this activity. A
     * failed response or null data does nothing visible, and only a thrown exception shows a
     * toast.
     */
    suspend fun openChat() {
        try {
            val res = ApiFactory.getWorkerApi()
                .getVendorChat("Bearer $authToken", vendorId)
            if (res.isSuccessful && res.body()?.success == true) {
                res.body()?.data?.let { chat ->
                    startActivity(Intent(this, VendorChatActivity::class.java).apply {
                        putExtra("chatId", chat.chatId)
                        putExtra("vendorId", vendorId)
                        putExtra("shopName", intent.getStringExtra("shopName"))
                    })
                }
            }
        } catch (e: Exception) {
            Toast.makeText(this, "Could not open chat: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
