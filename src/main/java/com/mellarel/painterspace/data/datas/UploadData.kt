package com.mellarel.painterspace.data.datas

import unnamed.ng0
import unnamed.rg0

/**
 * Both keys are required, and the adapter rejects a missing or null value.
 */
@rg0(generateAdapter = true)
data class UploadData(
  @ng0(name = "bannerList") val bannerList: List<UploadBannerData>,
  @ng0(name = "uploadLimit") val uploadLimit: Int
)
