/*
 * Holds launch page details as five non-null strings with no defaults, each bound to the JSON key
 * that matches its property name.
 */
package com.mellarel.painterspace.data.datas

import unnamed.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
data class LaunchPageInfoData(
    @Json(name = "launchType") val launchType: String,
    @Json(name = "launchPageId") val launchPageId: String,
    @Json(name = "image") val image: String,
    @Json(name = "jumpType") val jumpType: String,
    @Json(name = "jumpContent") val jumpContent: String,
)
