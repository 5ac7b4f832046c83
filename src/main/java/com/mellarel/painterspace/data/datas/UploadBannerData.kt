/*
 * Holds one banner decoded by Moshi, with a preview image and a gallery type.
 */
package com.mellarel.painterspace.data.datas

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * isOkUpload arrives as a JSON number, not a boolean.
 */
@JsonClass(generateAdapter = true)
data class UploadBannerData(
    @Json(name = "bannerId") val bannerId: Int,
    @Json(name = "name") val name: String,
    @Json(name = "preview") val preview: String,
    @Json(name = "galleryType") val galleryType: Int,
    @Json(name = "isOkUpload") val isOkUpload: Int
)
