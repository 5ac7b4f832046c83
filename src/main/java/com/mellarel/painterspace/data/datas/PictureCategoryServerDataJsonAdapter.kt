/*
 * Reads and writes PictureCategoryServerData as a two-key JSON object. fromJson reads bannerImage
 * through a String adapter and templateList through a List<PictureData> adapter from the same
 * Moshi instance, so each template is parsed by whatever adapter Moshi holds for PictureData. It
 * builds the value once the object is closed. Both keys are required, unknown keys are skipped,
 * and a repeated key keeps its last value.
 */
package com.mellarel.painterspace.data.datas

import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.Types
import unnamed.Util

@Suppress("unused", "DEPRECATION")
class PictureCategoryServerDataJsonAdapter(moshi: Moshi) : JsonAdapter<PictureCategoryServerData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bannerImage", "templateList")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java, emptySet(), "bannerImage"
        )

    /**
     * Types.newParameterizedType builds the List<PictureData> type at runtime, because
     * List::class.java alone would lose the element type.
     */
    private val listOfPictureDataAdapter: JsonAdapter<List<PictureData>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PictureData::class.java
            ), emptySet(), "templateList"
        )

    override fun fromJson(reader: JsonReader): PictureCategoryServerData {
        reader.beginObject()
        var bannerImage: String? = null
        var templateList: List<PictureData>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bannerImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "bannerImage", "bannerImage",
                    reader
                )
                // A null list fails here, but an empty array is accepted and yields an empty
                // templateList.
                1 -> templateList = listOfPictureDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "templateList", "templateList",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PictureCategoryServerData(
            bannerImage = bannerImage ?: throw Util.missingProperty("bannerImage",
                "bannerImage", reader),
            templateList = templateList ?: throw Util.missingProperty("templateList",
                "templateList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PictureCategoryServerData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bannerImage")
        stringAdapter.toJson(writer, value.bannerImage)
        writer.name("templateList")
        listOfPictureDataAdapter.toJson(writer, value.templateList)
        writer.endObject()
    }

    /**
     * 47 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 25 for the
     * class name and one for the parenthesis.
     */
    override fun toString(): String {
        return buildString(47) {
            append("GeneratedJsonAdapter(").append("PictureCategoryServerData").append(')')
        }
    }
}
