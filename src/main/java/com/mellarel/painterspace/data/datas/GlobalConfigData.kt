/*
 * Holds global configuration read from JSON: popupType is required, exclusionLayerIndexConf
 * defaults to an empty list when absent, and each nested entry pairs one layer index with a list
 * of indexes.
 */
package com.mellarel.painterspace.data.datas

import unnamed.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
data class GlobalConfigData(

    @Json(name = "popupType")
    val popupType: Int,

    @Json(name = "exclusionLayerIndexConf")
    val exclusionLayerIndexConf: List<ExclusionLayerIndexConf> = listOf(),
) {

  /**
   * Both nested properties lack defaults, so each entry in the list must supply "layerIndex" and
   * "exclusionlayerIndex", the latter spelled with a lowercase l.
   */
  @JsonClass(generateAdapter = true)
  data class ExclusionLayerIndexConf(
      @Json(name = "layerIndex")
      val layerIndex: Int,

      @Json(name = "exclusionlayerIndex")
      val exclusionlayerIndex: List<Int>,
  )
}
