/*
 * Holds one category: its id, its name and the list of PictureData templates it contains, all
 * required.
 */
package com.mellarel.painterspace.data.datas

import unnamed.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryData(
    @Json(name = "categoryId")
    val categoryId: String,
    /**
     * 名称
     */
    @Json(name = "name")
    val name: String,
    /**
     * 模板列表
     */
    @Json(name = "templateList")
    val templateList: List<PictureData>
)
