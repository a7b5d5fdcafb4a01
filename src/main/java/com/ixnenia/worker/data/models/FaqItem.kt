/*
 * Gson-mapped FAQ entry; missing JSON keys leave the defaults, 0 or an empty string.
 */
package com.ixnenia.worker.data.models

import com.google.gson.annotations.SerializedName as b_2

data class FaqItem(
    @b_2("id")        val id:        Int = 0,
    @b_2("question")  val question:  String = "",
    @b_2("answer")    val answer:    String = "",
    @b_2("sortOrder") val sortOrder: Int = 0
)
