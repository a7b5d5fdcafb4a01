package com.ixnenia.worker.data.models

/** A skill (service) of a work category, as offered at registration. */
data class SubCategory(val id: Int, val name: String) {
    /** From one raw item of services-by-category: {serviceId, name, …}. */
    constructor(raw: Map<*, *>) : this((raw["serviceId"] as Number).toInt(), raw["name"] as String)
}
