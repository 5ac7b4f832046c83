/*
 * Holds one topic decoded by Moshi, nesting its showcase works as TopicShowcaseItemData.
 */
package com.mellarel.painterspace.data.datas

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent worksNum or worksList default to 0 or empty; other absent or null fields make the
 * generated adapter throw.
 */
@JsonClass(generateAdapter = true)
data class TopicData(
    @Json(name = "topicId") val topicId: Int,
    @Json(name = "name") val name: String,
    @Json(name = "description") val description: String,
    @Json(name = "coverImg") val coverImg: String,
    @Json(name = "bgImg") val bgImg: String,
    @Json(name = "color") val color: String,
    @Json(name = "worksNum") val worksNum: Int = 0,
    @Json(name = "worksList") val worksList: List<TopicShowcaseItemData> = emptyList()
)
