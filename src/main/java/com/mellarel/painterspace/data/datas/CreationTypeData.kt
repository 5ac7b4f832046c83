/*
 * Describes one creation module: a numeric id, a name, a preview image, and a jump target made of
 * an integer type plus string content, all required.
 */
package com.mellarel.painterspace.data.datas

import unnamed.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
data class CreationTypeData(
    /**
     * 模块编号
     */
    @Json(name = "moduleId")
    val moduleId: Int,
    /**
     * 模块名称
     */
    @Json(name = "name")
    val name: String,
    /**
     * 模块引导图
     */
    @Json(name = "preview")
    val preview: String,
    /**
     * 跳转类型
     */
    @Json(name = "jumpType")
    val jumpType: Int,
    /**
     * 跳转内容
     */
    @Json(name = "jumpContent")
    val jumpContent: String
)
