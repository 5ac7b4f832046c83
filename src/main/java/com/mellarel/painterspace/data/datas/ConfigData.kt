/*
 * Wraps a single required integer flag read from the isShowPrivacy key.
 */
package com.mellarel.painterspace.data.datas

import unnamed.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigData(
    @Json(name = "isShowPrivacy")
    val isShowPrivacy: Int
)
