/*
 * One server picture category: a banner image string and its PictureData templates, both required
 * in JSON.
 */
package com.mellarel.painterspace.data.datas

import unnamed.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
data class PictureCategoryServerData(
    @Json(name = "bannerImage")
    val bannerImage: String,
    @Json(name = "templateList")
    val templateList: List<PictureData>,
)
