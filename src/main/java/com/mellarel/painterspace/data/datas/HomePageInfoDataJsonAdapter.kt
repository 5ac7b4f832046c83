/*
 * Converts HomePageInfoData to and from JSON by delegating each of its three lists to a list
 * adapter built from Moshi. The elements are therefore handled by whatever adapters Moshi has for
 * BannerData, FunctionList and CategoryData. fromJson gathers the lists in any key order, skips
 * unknown keys and then requires all three. toJson writes bannerList, functionList and
 * categoryTemplateList in that order.
 */
package com.mellarel.painterspace.data.datas

import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.Types
import unnamed.Util

class HomePageInfoDataJsonAdapter(moshi: Moshi) : JsonAdapter<HomePageInfoData>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("bannerList", "functionList", "categoryTemplateList")

    private val listOfBannerDataAdapter: JsonAdapter<List<BannerData>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                BannerData::class.java
            ), emptySet(), "bannerList"
        )

    private val listOfFunctionListAdapter: JsonAdapter<List<HomePageInfoData.FunctionList>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                HomePageInfoData.FunctionList::class.java
            ), emptySet(), "functionList"
        )

    /**
     * The last argument names the Kotlin property categoryTemplateListList, while the JSON key
     * that is read and written is categoryTemplateList.
     */
    private val listOfCategoryDataAdapter: JsonAdapter<List<CategoryData>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            CategoryData::class.java,
        ), emptySet(), "categoryTemplateListList"
    )

    override fun fromJson(reader: JsonReader): HomePageInfoData {
        var bannerList: List<BannerData>? = null
        var functionList: List<HomePageInfoData.FunctionList>? = null
        var categoryTemplateList: List<CategoryData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow the options order: 0 is bannerList, 1 is functionList and 2 is
            // categoryTemplateList. Any other key gives -1 and its value is skipped, and a
            // repeated key overwrites the earlier list.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    bannerList = listOfBannerDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bannerList", "bannerList", reader
                    )
                }

                1 -> {
                    functionList =
                        listOfFunctionListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "functionList", "functionList", reader
                        )
                }

                // Error reports carry the property name first and the JSON key second, so a null
                // here reports categoryTemplateListList together with the key
                // categoryTemplateList.
                2 -> {
                    categoryTemplateList = listOfCategoryDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "categoryTemplateListList", "categoryTemplateList", reader
                        )
                }
            }
        }
        reader.endObject()
        // Checks run in declaration order, so a body missing both functionList and
        // categoryTemplateList reports only functionList. An empty JSON array passes; this adapter
        // rejects only an absent or null list.
        if (bannerList == null) {
            throw Util.missingProperty("bannerList", "bannerList", reader)
        }
        if (functionList == null) {
            throw Util.missingProperty("functionList", "functionList", reader)
        }
        if (categoryTemplateList == null) {
            throw Util.missingProperty(
                "categoryTemplateListList",
                "categoryTemplateList",
                reader
            )
        }
        return HomePageInfoData(
            bannerList = bannerList,
            functionList = functionList,
            categoryTemplateListList = categoryTemplateList
        )
    }

    override fun toJson(writer: JsonWriter, value_: HomePageInfoData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bannerList")
        listOfBannerDataAdapter.toJson(writer, value_.bannerList)
        writer.name("functionList")
        listOfFunctionListAdapter.toJson(writer, value_.functionList)
        // This key must stay categoryTemplateList to match the options used by fromJson, or
        // written objects would not read back.
        writer.name("categoryTemplateList")
        listOfCategoryDataAdapter.toJson(writer, value_.categoryTemplateListList)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(HomePageInfoData)"
    }
}
