/*
 * Pairs an upload path with its upload token, read from the JSON keys path and uploadToken.
 */
package com.mellarel.painterspace.data.datas

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadParamData(
  @Json(name = "path") val path: String,
  @Json(name = "uploadToken") val uploadToken: String
)
