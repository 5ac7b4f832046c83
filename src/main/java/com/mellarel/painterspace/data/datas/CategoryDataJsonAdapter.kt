/*
 * Maps CategoryData to and from a JSON object with the keys categoryId, name and templateList.
 * Strings go through one shared string adapter. templateList is handed whole to a list adapter
 * that Moshi builds for List<PictureData>, so each element is parsed by the adapter registered for
 * PictureData. fromJson accepts keys in any order, ignores unknown ones, and requires all three
 * before constructing the result.
 */
package com.mellarel.painterspace.data.datas

import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.Types
import unnamed.Util

class CategoryDataJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("categoryId", "name",
            "templateList")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "categoryId")

    /**
     * The parameterized List<PictureData> type lets the element adapter be looked up once, at
     * construction, rather than on every call.
     */
    private val listOfPictureDataAdapter: JsonAdapter<List<PictureData>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PictureData::class.java),
            emptySet(), "templateList")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CategoryData").append(')')
    }

    override fun fromJson(reader: JsonReader): CategoryData {
        var categoryId: String? = null
        var name: String? = null
        var templateList: List<PictureData>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> categoryId = stringAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("categoryId", "categoryId", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("name", "name", reader)
                // An empty array yields an empty list and is accepted; only a JSON null for
                // templateList is rejected.
                2 -> templateList = listOfPictureDataAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("templateList", "templateList", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing templateList fails just like a missing string; no default empty list is
        // supplied.
        return CategoryData(
                categoryId = categoryId ?: throw
						Util.missingProperty("categoryId", "categoryId", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                templateList = templateList ?: throw
						Util.missingProperty("templateList", "templateList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CategoryData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
					" values.")
        }
        writer.beginObject()
        writer.name("categoryId")
        stringAdapter.toJson(writer, value_.categoryId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("templateList")
        listOfPictureDataAdapter.toJson(writer, value_.templateList)
        writer.endObject()
    }
}
