/*
 * Pairs a list of banners with an upload limit, read from the JSON keys bannerList and
 * uploadLimit.
 */
package com.mellarel.painterspace.data.datas

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadData(
  @Json(name = "bannerList") val bannerList: List<UploadBannerData>,
  @Json(name = "uploadLimit") val uploadLimit: Int
)
