/*
 * Holds one vendor shop as read from JSON, with each property bound to the key of the same name;
 * gstNo, address, description, logoUrl, the coordinates and distanceKm are nullable and may be
 * absent.
 */
package com.ixnenia.worker.data.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; Gson can use
 * it, which leaves any key missing from the JSON at these defaults, such as productCount 0 and
 * isVerified false.
 */
data class VendorShop(
    @SerializedName("vendorId") val vendorId: Int = 0,
    @SerializedName("shopName") val shopName: String = "",
    @SerializedName("ownerName") val ownerName: String = "",
    @SerializedName("mobile") val mobile: String = "",
    @SerializedName("gstNo") val gstNo: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("logoUrl") val logoUrl: String? = null,
    @SerializedName("isVerified") val isVerified: Boolean = false,
    @SerializedName("productCount") val productCount: Int = 0,
    @SerializedName("latitude") val latitude: Double? = null,
    @SerializedName("longitude") val longitude: Double? = null,
    @SerializedName("distanceKm") val distanceKm: Double? = null
)
