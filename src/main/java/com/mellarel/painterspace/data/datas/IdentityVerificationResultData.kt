/*
 * Holds the integer isMinor value, carried in JSON under the same key.
 */
package com.mellarel.painterspace.data.datas

import unnamed.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
data class IdentityVerificationResultData(
    @Json(name = "isMinor") val isMinor: Int,
)
