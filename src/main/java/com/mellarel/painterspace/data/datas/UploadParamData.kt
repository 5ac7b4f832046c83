package com.mellarel.painterspace.data.datas

import unnamed.ng0
import unnamed.rg0

/**
 * path and uploadToken have no defaults, so both keys must be present and non-null.
 */
@rg0(generateAdapter = true)
data class UploadParamData(
  @ng0(name = "path") val path: String,
  @ng0(name = "uploadToken") val uploadToken: String
)
