/*
 * Holds one work posted to a topic, with its poster's nickname and head image, as decoded by
 * Moshi.
 */
package com.mellarel.painterspace.data.datas

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * isLiked and canDelete arrive as JSON numbers, not booleans.
 */
@JsonClass(generateAdapter = true)
data class TopicItemData(
    @Json(name = "topicWorksId") val topicWorksId: Int,
    @Json(name = "image") val image: String,
    @Json(name = "likeNum") val likeNum: Int,
    @Json(name = "nickname") val nickname: String,
    @Json(name = "headImg") val headImg: String,
    @Json(name = "isLiked") val isLiked: Int,
    @Json(name = "canDelete") val canDelete: Int
)
