/*
 * Waits 400 ms, then loads shops for the query as a string.
 */
package com.ixnenia.worker.ui.shop

import kotlinx.coroutines.delay

suspend fun ShopFragment.searchWithDelay(query: CharSequence?) {
    delay(400L)
    loadShops(query?.toString())
}
