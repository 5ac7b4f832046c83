package com.mellarel.painterspace.data.datas

import unnamed.ng0
import unnamed.rg0

/**
 * headimgDecorationId is a Long while gold is an Int, and each is read with an adapter of its own
 * width.
 */
@rg0(generateAdapter = true)
data class UserPreferencesData(
  @ng0(name = "headimgDecorationId") val headimgDecorationId: Long,
  @ng0(name = "headimgDecorationImage") val headimgDecorationImage: String,
  @ng0(name = "gold") val gold: Int
)
