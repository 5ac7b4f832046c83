/*
 * Holds one banner entry as four required strings: an id, an image, and a jump type with its
 * content. Each maps to the JSON key of the same name.
 */
package com.mellarel.painterspace.data.datas

import unnamed.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
data class BannerData(
    @Json(name = "bannerId")
    val bannerId: String,
    /**
     * 图片
     */
    @Json(name = "image")
    val image: String,
    /**
     * 跳转类型
     */
    @Json(name = "jumpType")
    val jumpType: String,
    /**
     * 跳转内容
     */
    @Json(name = "jumpContent")
    val jumpContent: String
)
