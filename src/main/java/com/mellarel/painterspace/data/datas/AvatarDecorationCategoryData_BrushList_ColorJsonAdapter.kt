/*
 * Reads and writes AvatarDecorationCategoryData.BrushList.Color as a JSON object with a Long
 * "colorId" and a String "color", and both keys are required. fromJson gathers the values in
 * nullable locals, skips unknown keys, and then calls the constructor directly. It has no defaults
 * path and no cached constructor because neither property is optional.
 */
package com.mellarel.painterspace.data.datas

import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.Util

class AvatarDecorationCategoryData_BrushList_ColorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AvatarDecorationCategoryData.BrushList.Color>() {

    private val options: JsonReader.Options = JsonReader.Options.of("colorId", "color")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "colorId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "color")

    override fun toString(): String {
        // 66 = 21 for "GeneratedJsonAdapter(" + 44 for the type name + 1 for ")".
        return buildString(66) {
            append("GeneratedJsonAdapter(").append("AvatarDecorationCategoryData.BrushList.Color").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): AvatarDecorationCategoryData.BrushList.Color {
        reader.beginObject()

        var colorId: Long? = null
        var color: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key keeps its last value. An explicit JSON null fails at once through
                // Util.unexpectedNull, while a key that never appears fails after the loop through
                // Util.missingProperty.
                0 -> colorId =
                    longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "colorId",
                        "colorId",
                        reader
                    )

                1 -> color =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "color",
                        "color",
                        reader
                    )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The checks run in argument order, so if both keys are absent the error names colorId.
        return AvatarDecorationCategoryData.BrushList.Color(
            colorId ?: throw Util.missingProperty("colorId", "colorId", reader),
            color ?: throw Util.missingProperty("color", "color", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: AvatarDecorationCategoryData.BrushList.Color?,
    ) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("colorId")
        // Keys are written in the same order as options, so a written value is read back through
        // branches 0 and then 1.
        longAdapter.toJson(writer, value.colorId)

        writer.name("color")
        stringAdapter.toJson(writer, value.color)

        writer.endObject()
    }
}
