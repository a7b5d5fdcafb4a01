package com.ixnenia.worker.ui.shop

/** The shop row click DashboardAdapter (kind 3) takes: opens the shop as [ShopClickLambda] does. */
class VendorShopClickCallback(fragment: ShopFragment) : (com.ixnenia.worker.data.models.VendorShop) -> Unit by ShopClickLambda(fragment)
