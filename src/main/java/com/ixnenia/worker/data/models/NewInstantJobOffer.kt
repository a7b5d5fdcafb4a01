/*
 * Describes an instant job offer with customer location, distance and estimated price;
 * Serializable allows Java object serialization.
 */
package com.ixnenia.worker.data.models

import java.io.Serializable

data class NewInstantJobOffer(
    val bookingId: Int,
    val serviceTypeId: Int,
    val serviceName: String,
    val customerLat: Double,
    val customerLng: Double,
    val distanceKm: Double,
    val estimatedPrice: Double,
    val address: String
) : Serializable
