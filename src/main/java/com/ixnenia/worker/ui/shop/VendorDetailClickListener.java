/*
 * Performs the actions of VendorDetailActivity's buttons using the activity's shared state: the
 * cart map, vendorId, shop and resultLauncher. The cart action turns the cart into extras for
 * VendorCartActivity and launches it through resultLauncher, so the cart screen's result comes
 * back to the activity. The call and map actions build ACTION_DIAL or ACTION_VIEW intents from the
 * shop's details and fall back to a short Toast when the data is missing. The chat action starts a
 * coroutine, and case 0 has no body and drops out of the switch to the shared finish() call.
 */
package com.ixnenia.worker.ui.shop;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import com.ixnenia.worker.data.models.VendorCartItem;
import com.ixnenia.worker.data.models.VendorProduct;
import com.ixnenia.worker.data.models.VendorShop;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * One listener class serves several buttons. actionId picks the action: 0 finishes, 1 dials, 2
 * opens a map, 3 opens the chat, and any other value opens the cart.
 */
public final class VendorDetailClickListener implements View.OnClickListener {
    public final int actionId;
    public final VendorDetailActivity activity;
    public VendorDetailClickListener(VendorDetailActivity vendorDetailActivity, int n) {
        this.actionId = n;
        this.activity = vendorDetailActivity;
    }
    @Override
    public final void onClick(View it) {
        int action = this.actionId;
        String mobile = null;
        VendorDetailActivity vendorDetailActivity = this.activity;
        // The position of default in the switch does not matter: Java still matches the numbered
        // cases first. Only case 0 falls out to the finish() call after the switch.
        switch (action) {
            default: {
                int default_index = VendorDetailActivity.INITIAL_INDEX;
                // Each cart value is a Pair of a VendorProduct and a quantity Number. Because the
                // map is a LinkedHashMap, the items, the summary and the total all list products
                // in the order they were added.
                LinkedHashMap map = vendorDetailActivity.cart;
                // An empty cart only shows a short toast; no intent is built and the cart screen
                // is not opened.
                if (map.isEmpty()) {
                    Toast.makeText(vendorDetailActivity, "Cart is empty", 0).show();
                } else {
                    Iterable iterable = map.values();
                    // collectionSizeOrDefault presizes the list to the number of map values,
                    // falling back to 10 only for non-Collection iterables.
                    ArrayList<VendorCartItem> cartItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (Pair pair : (Iterable<Pair>) iterable) {
                        VendorProduct product = (VendorProduct) pair.component1();
                        int quantity = ((Number) pair.component2()).intValue();
                        int productId = product.getProductId();
                        cartItems.add(new VendorCartItem(productId, quantity));
                    }
                    // Each cart entry is sent as "productId:quantity".
                    ArrayList<String> itemStrings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cartItems, 10));
                    for (VendorCartItem item : cartItems) {
                        // For example, product 12 with quantity 3 becomes "12:3".
                        itemStrings.add(item.getProductId() + ":" + item.getQuantity());
                    }
                    // toArray with a zero-length array returns a String[] sized to the list, which
                    // is the array type putExtra stores.
                    String[] stringArray = itemStrings.toArray(new String[0]);
                    // cartSummary joins each value through CartLineFormatter, one line per
                    // product. A limit of -1 means no truncation, so the "..." marker never
                    // appears.
                    Intent intent = new Intent(vendorDetailActivity, VendorCartActivity.class)
                            .putExtra("vendorId", vendorDetailActivity.vendorId)
                            .putExtra("shopName", vendorDetailActivity.getIntent().getStringExtra("shopName"))
                            .putExtra("cartItems", stringArray)
                            .putExtra("cartSummary",
                                    CollectionsKt.joinToString((Iterable) map.values(), "\n", "", "", -1, "...",
                                            CartLineFormatter.INSTANCE));
                    // The total is recomputed from the same values as the sum of price times
                    // quantity. For example, 40.0 × 2 plus 15.5 × 1 gives 95.5.
                    double totalPrice = 0.0;
                    for (Pair pair : (Collection<Pair>) map.values()) {
                        VendorProduct product = (VendorProduct) pair.component1();
                        int quantity = ((Number) pair.component2()).intValue();
                        totalPrice += product.getPrice() * quantity;
                    }
                    // putExtra returns the same Intent, so intent1 and intent are one object.
                    Intent intent1 = intent.putExtra("totalAmount", totalPrice);
                    vendorDetailActivity.resultLauncher.launch(intent1);
                }
                return;
            }
            case 3: {
                int default_index = VendorDetailActivity.INITIAL_INDEX;
                // Runs on the lifecycle scope, so the chat lookup is cancelled when the activity is
                // destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(vendorDetailActivity),
                        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, c) -> VendorDetailChatLambdaKt.openVendorChat(vendorDetailActivity, c));
                return;
            }
            case 2: {
                int default_index = VendorDetailActivity.INITIAL_INDEX;
                VendorShop shop = vendorDetailActivity.shop;
                // If shop is null, the first operand is null and control goes to the else branch,
                // so shop.getLongitude() runs only when shop is non-null. Both coordinates must be
                // present to navigate.
                if ((shop != null ? shop.getLatitude() : null) != null && shop.getLongitude() != null) {
                    Double latitude = shop.getLatitude();
                    Double longitude = shop.getLongitude();
                    // The Double values are joined as text, so latitude 12.97 and longitude 77.59
                    // give "google.navigation:q=12.97,77.59".
                    Uri uri = Uri.parse("google.navigation:q=" + latitude + "," + longitude);
                    // setPackage limits the intent to the Maps app, so resolveActivity returns
                    // null when that app is not installed.
                    Intent intent = new Intent("android.intent.action.VIEW", uri)
                            .setPackage("com.google.android.apps.maps");
                    // Prefer the Maps app; otherwise open directions in the browser.
                    if (intent.resolveActivity(vendorDetailActivity.getPackageManager()) != null) {
                        vendorDetailActivity.startActivity(intent);
                    } else {
                        Double latitude1 = shop.getLatitude();
                        Double longitude1 = shop.getLongitude();
                        Uri uri1 = Uri.parse("https://www.google.com/maps/dir/?api=1&destination=" + latitude1 + ","
                                + longitude1);
                        vendorDetailActivity.startActivity(new Intent("android.intent.action.VIEW", uri1));
                    }
                } else {
                    String address;
                    // This branch runs when the shop is null or either coordinate is missing, and
                    // falls back to a search by address.
                    if (shop != null) {
                        address = shop.getAddress();
                    } else {
                        address = null;
                    }
                    if (address != null && !StringsKt.isBlank(address)) {
                        // Uri.encode escapes the spaces, commas and other reserved characters in
                        // the address so it fits in the query parameter.
                        Uri uri = Uri.parse("https://www.google.com/maps/search/?api=1&query="
                                + Uri.encode(shop != null ? shop.getAddress() : null));
                        vendorDetailActivity.startActivity(new Intent("android.intent.action.VIEW", uri));
                    } else {
                        Toast.makeText(vendorDetailActivity, "No location on file for this shop", 0).show();
                    }
                }
                return;
            }
            case 1: {
                int default_index = VendorDetailActivity.INITIAL_INDEX;
                VendorShop shop = vendorDetailActivity.shop;
                // mobile stays null when the shop has not been loaded yet, which leads to the
                // toast below.
                if (shop != null) {
                    mobile = shop.getMobile();
                }
                if (mobile != null && !StringsKt.isBlank(mobile)) {
                    Uri uri = Uri.parse("tel:".concat(mobile));
                    // ACTION_DIAL only opens the dialer with the number filled in; it does not
                    // place the call.
                    vendorDetailActivity.startActivity(new Intent("android.intent.action.DIAL", uri));
                } else {
                    Toast.makeText(vendorDetailActivity, "No phone number on file for this shop", 0).show();
                }
                return;
            }
            case 0:
        }
        // Reached only from case 0, because every other case returns first.
        int default_index = VendorDetailActivity.INITIAL_INDEX;
        vendorDetailActivity.finish();
    }
}
