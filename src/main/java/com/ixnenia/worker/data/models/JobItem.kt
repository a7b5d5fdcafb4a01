/*
 * Describes one priced item of a job: its size, quantity, material, colour and amount.
 */
package com.ixnenia.worker.data.models

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys are capitalised while the properties are camelCase, and each annotation maps one
 * to the other.
 */
data class JobItem(
    @SerializedName("Description")  val description: String   = "",
    @SerializedName("Width")        val width: Double         = 0.0,
    @SerializedName("Height")       val height: Double        = 0.0,
    @SerializedName("Quantity")     val quantity: Int         = 0,
    @SerializedName("MaterialType") val materialType: String  = "",
    @SerializedName("Color")        val color: String         = "",
    @SerializedName("Amount")       val amount: Double        = 0.0
)
