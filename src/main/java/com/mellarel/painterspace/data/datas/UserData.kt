/*
 * Describes a user by id, name and icon URI, plus a from value that falls back to its default when
 * the JSON omits it.
 */
package com.mellarel.painterspace.data.datas

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserData(
  @Json(name = "userId")
  val userId: String,
  @Json(name = "userName")
  val userName: String,
  @Json(name = "userIconUri")
  val userIconUri: String,
  @Json(name = "from")
  val from: String = ""
)
