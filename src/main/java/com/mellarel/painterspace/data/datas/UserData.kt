package com.mellarel.painterspace.data.datas

import unnamed.ng0
import unnamed.rg0

/**
 * Only "from" may be absent from the JSON, and it then takes its declared default.
 */
@rg0(generateAdapter = true)
data class UserData(
  @ng0(name = "userId")
  val userId: String,
  @ng0(name = "userName")
  val userName: String,
  @ng0(name = "userIconUri")
  val userIconUri: String,
  @ng0(name = "from")
  val from: String = ""
)
