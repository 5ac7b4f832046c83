/*
 * Describes one picture template as it arrives in JSON. If showType or jumpContent is absent, it
 * defaults to -1 or an empty string; every other property is required.
 */
package com.mellarel.painterspace.data.datas

import unnamed.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
data class PictureData(
    @Json(name = "templateId")
    val templateId: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "grayUrl")
    val grayUrl: String,
    @Json(name = "previewUrl")
    val previewUrl: String,
    @Json(name = "url")
    val url: String,
    @Json(name = "showType")
    val showType: Int = -1,
    @Json(name = "jumpContent")
    val jumpContent: String = "",
    @Json(name = "productType")
    val productType: Int,
    @Json(name = "isUnlock")
    val isUnlock: Int,
)
