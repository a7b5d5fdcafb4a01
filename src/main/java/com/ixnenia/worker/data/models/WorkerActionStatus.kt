/*
 * Holds one status string that Gson reads from and writes to the JSON key "status".
 */
package com.ixnenia.worker.data.models

import com.google.gson.annotations.SerializedName as b_2

data class WorkerActionStatus(
    @b_2("status")
    val status: String
)
