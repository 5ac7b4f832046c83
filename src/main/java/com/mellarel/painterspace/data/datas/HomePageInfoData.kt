/*
 * Holds the home page payload of banner, function and category lists; the property
 * categoryTemplateListList is bound to the JSON key categoryTemplateList.
 */
package com.mellarel.painterspace.data.datas

import unnamed.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
data class HomePageInfoData(
    @Json(name = "bannerList") val bannerList: List<BannerData>,
    @Json(name = "functionList") val functionList: List<FunctionList>,
    @Json(name = "categoryTemplateList") val categoryTemplateListList: List<CategoryData>,
) {
    /**
     * One entry of functionList, whose three fields are all non-null and required.
     */
    @JsonClass(generateAdapter = true)
    data class FunctionList(
        @Json(name = "functionId") val functionId: Long,
        @Json(name = "preview") val preview: String,
        @Json(name = "functionType") val functionType: Int,
    )
}
