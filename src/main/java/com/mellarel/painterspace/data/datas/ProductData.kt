/*
 * Groups purchasable product shapes under one sealed parent. VipData holds its id, name and both
 * prices as strings taken straight from JSON.
 */
package com.mellarel.painterspace.data.datas

import unnamed.Json
import unnamed.JsonClass

sealed class ProductData {
    @JsonClass(generateAdapter = true)
    data class VipData(
        @Json(name = "productId") val productId: String,
        @Json(name = "productName") val productName: String,
        @Json(name = "price") val price: String,
        @Json(name = "originPrice") val originPrice: String,
    ) : ProductData()
}
