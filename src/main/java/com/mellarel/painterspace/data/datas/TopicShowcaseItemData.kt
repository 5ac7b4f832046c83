/*
 * Holds a topic work's id and image, the short form listed inside TopicData.worksList.
 */
package com.mellarel.painterspace.data.datas

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopicShowcaseItemData(
    @Json(name = "topicWorksId") val topicWorksId: Int,
    @Json(name = "image") val image: String
)
