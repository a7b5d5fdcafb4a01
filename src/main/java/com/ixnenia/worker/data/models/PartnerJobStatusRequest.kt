/*
 * Wraps a single status string; this class places no limit on its values.
 */
package com.ixnenia.worker.data.models

data class PartnerJobStatusRequest(val status: String)
