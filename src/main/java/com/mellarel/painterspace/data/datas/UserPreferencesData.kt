/*
 * Holds headimgDecorationId as a Long, headimgDecorationImage as a String and gold as an Int, all
 * required in the JSON.
 */
package com.mellarel.painterspace.data.datas

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserPreferencesData(
  @Json(name = "headimgDecorationId") val headimgDecorationId: Long,
  @Json(name = "headimgDecorationImage") val headimgDecorationImage: String,
  @Json(name = "gold") val gold: Int
)
