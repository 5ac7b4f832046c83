/*
 * Describes one gallery entry received as JSON; since no parameter has a default, the generated
 * Moshi adapter requires all ten keys and rejects null for each.
 */
package com.mellarel.painterspace.data.datas

import unnamed.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
data class GalleryPictureData(
    @Json(name = "galleryWorksId")
    val galleryWorksId: Int,
    @Json(name = "image")
    val image: String,
    @Json(name = "likeNum")
    val likeNum: Int,
    @Json(name = "templateId")
    val templateId: Int,
    @Json(name = "zipUrl")
    val zipUrl: String,
    @Json(name = "previewUrl")
    val previewUrl: String,
    @Json(name = "templateType")
    val templateType: Int,
    @Json(name = "nickname")
    val nickname: String,
    @Json(name = "headImg")
    val headImg: String,
    @Json(name = "isLiked")
    val isLiked: Int,
)
