/*
 * Serializes a latitude and longitude pair under the JSON keys lat and lng.
 */
package com.ixnenia.worker.data.models

import com.google.gson.annotations.SerializedName

data class WorkerOnlineRequest(
    @SerializedName("lat") val lat: Double,
    @SerializedName("lng") val lng: Double
)
