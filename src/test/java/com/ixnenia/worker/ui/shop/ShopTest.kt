/*
 * Robolectric tests of the shop screens against the test backend: the shop list with search and
 * network loss, the shop page, product detail, cart checkout, order history and the vendor chat.
 * locateAt feeds a fix that the location client reads from LocationManager. openShop builds a shop
 * page and waits for its products, and next turns the last started intent into the next activity.
 * cartFor fills a cart and opens it, keeping the intent in cartIntent. Each test signs in first,
 * and backend checks what reached the server.
 */
package com.ixnenia.worker.ui.shop

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixnenia.worker.R
import com.ixnenia.worker.data.models.VendorProduct
import com.ixnenia.worker.testing.AppTest
import com.ixnenia.worker.ui.ImageViewerActivity
import com.ixnenia.worker.ui.dashboard.DashboardAdapter
import com.razorpay.Checkout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.Instant
import java.util.Date

class ShopTest : AppTest() {

    private fun locateAt(lat: Double, lng: Double) {
        // The FusedLocationProviderClient here throws SecurityException without a location
        // permission, so the grant must come before any location call.
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The fix is stamped now so getCurrentLocation takes it as fresh: it reuses a cached fix
        // only within maxUpdateAgeMillis, 60000 by default.
        shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() })
    }

    private fun openShop(vendorId: Int = 301, name: String = "Metro Hardware"): VendorDetailActivity {
        val shop = Robolectric.buildActivity(VendorDetailActivity::class.java,
            Intent(context, VendorDetailActivity::class.java).putExtra("vendorId", vendorId).putExtra("shopName", name)).setup().get()
        // Elvis binds tighter than >, so a missing adapter counts as zero and the wait goes on.
        waitFor { shop.findViewById<RecyclerView>(R.id.productsList).adapter?.itemCount ?: 0 > 0 }
        return shop
    }

    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        // nextStartedActivity removes the intent from the queue, so each call sees the next
        // launch.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * A fixed 1000 by 5000 layout makes the list bind its rows. Without it
     * findViewHolderForAdapterPosition gives null and !! throws.
     */
    private fun productRow(shop: Activity, index: Int): View =
        shop.findViewById<RecyclerView>(R.id.productsList).also { it.measure(0, 0); it.layout(0, 0, 1000, 5000) }
            .findViewHolderForAdapterPosition(index)!!.itemView

    /**
     * Set by cartFor and read after payment, so the cart's result can be handed back under the
     * intent that started it.
     */
    private lateinit var cartIntent: Intent

    /**
     * Two of product 0 and one of product 1: 2 × 520 = 1040, plus 350, gives the 1390 total and
     * three units.
     */
    private fun cartFor(shop: VendorDetailActivity): VendorCartActivity {
        productRow(shop, 0).findViewById<View>(R.id.btnAdd).performClick()
        productRow(shop, 0).findViewById<View>(R.id.btnAdd).performClick()
        productRow(shop, 1).findViewById<View>(R.id.btnAdd).performClick()
        shop.findViewById<View>(R.id.btnViewCart).performClick()
        // The cart is started for a result, so its intent sits in the for-result queue.
        cartIntent = shadowOf(shop).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(VendorCartActivity::class.java, cartIntent).setup().get()
    }

    @Test
    fun shopListNearbySearchAndReconnect() {
        signIn()
        locateAt(12.973, 77.596)
        val fragment = ShopFragment()
        // setTheme runs before setup so it is in force when the activity creates its views.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.Theme_Worker) }.setup().get()
        // commitNow creates the fragment's view at once, so requireView works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val adapter = fragment.requireView().findViewById<RecyclerView>(R.id.shopList).adapter as DashboardAdapter
        fun names() = adapter.items.map { (it as com.ixnenia.worker.data.models.VendorShop).shopName }
        waitFor { adapter.itemCount == 2 }
        assertEquals(listOf("Metro Hardware", "Sri Lakshmi Electricals"), names())
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.progressBar).visibility)

        val search = fragment.requireView().findViewById<EditText>(R.id.searchField)
        val empty = fragment.requireView().findViewById<TextView>(R.id.emptyView)
        search.setText("zzz")
        // Moves the main looper's clock 500 ms so any search posted with a delay runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        waitFor { empty.visibility == View.VISIBLE }
        assertEquals("No shops found for \"zzz\"", empty.text.toString())
        search.setText("wi")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        search.setText("wire")
        // Only 100 ms pass, so the search for "wire" is still pending when the empty view is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(View.GONE, empty.visibility) // the search for "wi", cancelled in flight, is not taken for offline
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        waitFor { names() == listOf("Sri Lakshmi Electricals") }
        // A query of spaces brings back both shops, as no query does.
        search.setText("  ")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        waitFor { adapter.itemCount == 2 }

        // The network drops (banner) and returns (the current query runs again).
        val callbacks = shadowOf(context.getSystemService(ConnectivityManager::class.java)).networkCallbacks
        val network = ShadowNetwork.newInstance(1)
        callbacks.forEach { it.onLost(network) }
        waitFor { fragment.bannerOffline.visibility == View.VISIBLE }
        // Emptying the list first means the later count of two proves onAvailable reloaded it.
        adapter.items.clear()
        callbacks.forEach { it.onAvailable(network) }
        waitFor { fragment.bannerOffline.visibility == View.GONE && adapter.itemCount == 2 }
    }

    @Test
    fun shopDetailHeaderDistanceAndButtons() {
        signIn()
        val shop = openShop()
        assertEquals("M", shop.findViewById<TextView>(R.id.shopInitial).text.toString())
        assertEquals("by Naveen Jain", shop.findViewById<TextView>(R.id.ownerName).text.toString())
        assertEquals("GST: 29ABCDE1234F1Z5", shop.findViewById<TextView>(R.id.gstNo).text.toString())
        assertEquals(View.VISIBLE, shop.findViewById<View>(R.id.verifiedBadge).visibility)
        val products = shop.findViewById<RecyclerView>(R.id.productsList).adapter as VendorProductAdapter
        assertEquals(4, products.itemCount)
        // The extra row checks formatting: 10.0 shows with two decimals, and a % in the unit comes
        // through unchanged.
        products.products.add(VendorProduct(name = "Wall putty", price = 10.0, unit = "bag (5% extra)"))
        products.notifyDataSetChanged()
        assertEquals("₹10.00 / bag (5% extra)", productRow(shop, 4).findViewById<TextView>(R.id.tvProductPrice).text.toString())
        val distance = shop.findViewById<TextView>(R.id.distanceText)
        assertEquals(View.GONE, distance.visibility)
        // Against the shop at 12.973, 77.596: 0.0235° of latitude is about 2.61 km, and 0.025° of
        // longitude here is about 2.71 km. That gives about 3.76 km, shown rounded as 3.8.
        locateAt(12.9965, 77.571)
        shop.findViewById<View>(R.id.btnUseLocation).performClick()
        waitFor { distance.visibility == View.VISIBLE }
        assertEquals("📍 3.8 km away", distance.text.toString())

        shop.findViewById<View>(R.id.btnDirections).performClick()
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=12.973,77.596",
            shadowOf(shop).nextStartedActivity.dataString)
        shop.findViewById<View>(R.id.btnShare).performClick()
        // The share goes through a chooser, so the text intent is the chooser's EXTRA_INTENT.
        val share = shadowOf(shop).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Metro Hardware", share.getStringExtra(Intent.EXTRA_TEXT))
        shop.findViewById<View>(R.id.btnChat).performClick()
        // The chat is started after the click rather than during it, hence the wait.
        // peekNextStartedActivity leaves the intent queued for the next line to take.
        waitFor { shadowOf(shop).peekNextStartedActivity() != null }
        val chat = shadowOf(shop).nextStartedActivity
        assertEquals(9001, chat.getIntExtra("chatId", 0))
        assertEquals(301, chat.getIntExtra("vendorId", 0))
    }

    @Test
    fun productDetailFromTheRow() {
        signIn()
        val shop = openShop()
        productRow(shop, 0).performClick()
        val detail = next(shop, ProductDetailActivity::class.java)
        assertEquals("MS square pipe 25mm", detail.findViewById<TextView>(R.id.tvDetailName).text.toString())
        assertEquals("₹520.00 / length", detail.findViewById<TextView>(R.id.tvDetailPrice).text.toString())
        assertEquals("40 in stock", detail.findViewById<TextView>(R.id.tvDetailStock).text.toString())
        assertEquals("Pipes", detail.findViewById<TextView>(R.id.tvDetailCategory).text.toString())
        assertEquals("6 m length, 1.6 mm wall", detail.findViewById<TextView>(R.id.tvDetailDescription).text.toString())
        assertTrue(detail.findViewById<View>(R.id.photoView) is com.github.chrisbanes.photoview.PhotoView)
    }

    @Test
    fun cartLocationAndPaidOrderClearTheShopCart() {
        signIn()
        val shop = openShop()
        val cart = cartFor(shop)
        // The label counts units, three, not the two products.
        assertEquals("🛒 View Cart (3 items)", shop.findViewById<TextView>(R.id.btnViewCart).text.toString())
        assertEquals("MS square pipe 25mm × 2 = ₹1040.00\nWelding rod 2.5mm × 1 = ₹350.00",
            cart.findViewById<TextView>(R.id.cartSummaryText).text.toString())
        assertEquals("Total: ₹1390.00", cart.findViewById<TextView>(R.id.cartTotalText).text.toString())

        locateAt(12.973, 77.596)
        cart.findViewById<View>(R.id.btnLiveLocation).performClick()
        val address = cart.findViewById<EditText>(R.id.addressInput)
        waitFor { address.text.isNotEmpty() }
        // The address is written from the fix with six decimals, so 12.973 reads 12.973000.
        assertEquals("Lat: 12.973000, Lng: 77.596000", address.text.toString())

        cart.findViewById<EditText>(R.id.etNotes).setText("Gate 2")
        // Without this call the payment fails, as in unpaidPaymentKeepsTheCart.
        Checkout.approveNextPaymentForTest()
        cart.findViewById<View>(R.id.btnPlaceOrder).performClick()
        // The cart closing marks success; orderPaid then checks the server's record.
        waitFor { cart.isFinishing }
        assertTrue(backend.orderPaid(cart.orderId))
        val result = shadowOf(cart)
        // The two activities were built apart, so the cart's result is handed to the shop by hand,
        // matched by the intent that started the cart.
        shadowOf(shop).receiveResult(cartIntent, result.resultCode, result.resultIntent)
        assertTrue(shop.cart.isEmpty())
        assertEquals(View.GONE, shop.findViewById<View>(R.id.btnViewCart).visibility)
    }

    @Test
    fun blankAddressIsRefused() {
        signIn()
        val cart = cartFor(openShop())
        cart.findViewById<View>(R.id.btnPlaceOrder).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // orderId stays 0, so the refused address created no order.
        assertEquals(0, cart.orderId)
    }

    @Test
    fun unpaidPaymentKeepsTheCart() {
        signIn()
        val shop = openShop()
        val cart = cartFor(shop)
        cart.findViewById<EditText>(R.id.addressInput).setText("12 Residency Road")
        cart.findViewById<View>(R.id.btnPlaceOrder).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Payment failed (code 0). Try again." }
        // The order exists on the server before payment, yet stays unpaid, and the cart screen
        // stays open.
        assertTrue(cart.orderId > 0)
        assertFalse(backend.orderPaid(cart.orderId))
        assertFalse(cart.isFinishing)
        // Each cart value pairs an entry with its quantity; the 2 + 1 units survive the failed
        // payment.
        assertEquals(3, shop.cart.values.sumOf { it.second })
    }

    @Test
    fun orderHistoryOfTheShop() {
        signIn()
        val shop = openShop()
        shop.findViewById<View>(R.id.btnOrders).performClick()
        val orders = next(shop, VendorOrderHistoryActivity::class.java)
        // The adapter is attached only after the orders load, so the wait is on the adapter.
        waitFor { orders.findViewById<RecyclerView>(R.id.rvOrders).adapter != null }
        assertEquals(1, orders.findViewById<RecyclerView>(R.id.rvOrders).adapter!!.itemCount)
        val none = Robolectric.buildActivity(VendorOrderHistoryActivity::class.java,
            Intent(context, VendorOrderHistoryActivity::class.java).putExtra("shopName", "Tools Depot")).setup().get()
        waitFor { none.findViewById<View>(R.id.layoutEmpty).visibility == View.VISIBLE }
        assertEquals("No orders yet with Tools Depot", none.findViewById<TextView>(R.id.tvEmptyMessage).text.toString())
    }

    @Test
    fun chatThreadTextImageAndViewer() {
        signIn()
        val chat = Robolectric.buildActivity(VendorChatActivity::class.java, Intent(context, VendorChatActivity::class.java)
            .putExtra("chatId", 9001).putExtra("vendorId", 301).putExtra("shopName", "Metro Hardware")).setup().get()
        val bubbles = chat.findViewById<LinearLayout>(R.id.msgContainer)
        waitFor { bubbles.childCount == 2 }
        // Each message is a row LinearLayout holding a bubble LinearLayout, whose first child is
        // the text and second the time.
        val first = (bubbles.getChildAt(0) as LinearLayout).getChildAt(0) as LinearLayout
        assertEquals("Do you have 25mm square pipe in stock?", (first.getChildAt(0) as TextView).text.toString())
        // The time shows as a two-digit day, a month word, and 12-hour time with AM or PM.
        assertTrue((first.getChildAt(1) as TextView).text.matches(Regex("\\d\\d \\w+, \\d\\d:\\d\\d [AP]M")))
        // the vendor's reply carries microseconds: 10:20 UTC, shown in the device's zone
        val reply = ((bubbles.getChildAt(1) as LinearLayout).getChildAt(0) as LinearLayout).getChildAt(1) as TextView
        // The expectation is formatted in the JVM's default zone with the same pattern, so the
        // test passes in any zone.
        assertEquals(SimpleDateFormat("dd MMM, hh:mm a").format(Date.from(Instant.parse("2025-06-09T10:20:00Z"))), reply.text.toString())

        val input = chat.findViewById<EditText>(R.id.messageInput)
        input.setText("Need 10 more")
        chat.findViewById<View>(R.id.btnSend).performClick()
        waitFor { bubbles.childCount == 3 }
        // The server keeps each message prefixed with the sender's role.
        assertEquals("Worker: Need 10 more", backend.chatMessages(9001).last())

        chat.findViewById<View>(R.id.btnAttach).performClick()
        // Attach starts a picker for a result; the test answers it with a file URI.
        val pick = shadowOf(chat).nextStartedActivityForResult.intent
        val png = File.createTempFile("pick", ".png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10)) }
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        waitFor { bubbles.childCount == 4 }
        // An image goes up to the server's uploads and is stored as "[image] " plus its URL.
        assertTrue(backend.chatMessages(9001).last().startsWith("Worker: [image] ${backend.baseUrl()}uploads/"))
        // In an image bubble the first child is an ImageView rather than text.
        val image = ((bubbles.getChildAt(3) as LinearLayout).getChildAt(0) as LinearLayout).getChildAt(0) as ImageView
        image.performClick()
        val viewer = next(chat, ImageViewerActivity::class.java)
        // The viewer is given the URL part of the stored message.
        assertEquals(backend.chatMessages(9001).last().removePrefix("Worker: [image] "), viewer.intent.getStringExtra("imageUrl"))
        viewer.findViewById<View>(R.id.btnClose).performClick()
        assertTrue(viewer.isFinishing)
    }

    @Test
    fun blankMessageIsNotSent() {
        signIn()
        // No chatId is passed: the thread is found from vendorId alone, as the two bubbles and the
        // checks on chat 9001 show.
        val chat = Robolectric.buildActivity(VendorChatActivity::class.java, Intent(context, VendorChatActivity::class.java)
            .putExtra("vendorId", 301)).setup().get()
        val bubbles = chat.findViewById<LinearLayout>(R.id.msgContainer)
        waitFor { bubbles.childCount == 2 }
        chat.findViewById<EditText>(R.id.messageInput).setText("   ")
        chat.findViewById<View>(R.id.btnSend).performClick()
        // A wait cannot prove that nothing happened, so the test sleeps, drains the main looper,
        // then checks that the counts stayed at two.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, backend.chatMessages(9001).size)
        assertEquals(2, bubbles.childCount)
    }
}
