/*
 * Converts SeriesDressup values to and from JSON objects holding four string fields: color,
 * blendMode, relationColor and relationBlendMode. fromJson matches each incoming name against the
 * options table and reads its value with the shared string adapter. It builds the object only
 * after endObject, once all four fields have been seen. toJson writes the same four names in a
 * fixed order. Both directions reuse one string adapter taken from the Moshi instance at
 * construction, so the adapter keeps no per-call state.
 */
package com.mellarel.painterspace.data.datas

import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.Util

class AvatarDecorationCategoryData_Dressup_SeriesDressupJsonAdapter(moshi: Moshi) :
    JsonAdapter<AvatarDecorationCategoryData.Dressup.SeriesDressup>() {

    /**
     * The index order here sets the when branches in fromJson: 0 is color and 3 is
     * relationBlendMode. Adding or reordering names must keep both in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("color", "blendMode",
            "relationColor", "relationBlendMode")

    /**
     * One String adapter serves all four fields, since each has the same type and no qualifiers.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "color")

    override fun toString(): String = buildString(72) {
        append("GeneratedJsonAdapter(").append("AvatarDecorationCategoryData.Dressup.SeriesDressup").append(')')
    }

    override fun fromJson(reader: JsonReader): AvatarDecorationCategoryData.Dressup.SeriesDressup {
        var color: String? = null
        var blendMode: String? = null
        var relationColor: String? = null
        var relationBlendMode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null under a known name fails here at once rather than being treated as
                // missing.
                0 -> color = stringAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("color", "color", reader)
                1 -> blendMode = stringAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("blendMode", "blendMode", reader)
                2 -> relationColor = stringAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("relationColor", "relationColor", reader)
                3 -> relationBlendMode = stringAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("relationBlendMode", "relationBlendMode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any field absent from the object raises a missing-property error here, checked in
        // parameter order. For example, {"color":"x"} fails on blendMode.
        return AvatarDecorationCategoryData.Dressup.SeriesDressup(
                color = color ?: throw Util.missingProperty("color", "color", reader),
                blendMode = blendMode ?: throw Util.missingProperty("blendMode", "blendMode",
						reader),
                relationColor = relationColor ?: throw
						Util.missingProperty("relationColor", "relationColor", reader),
                relationBlendMode = relationBlendMode ?: throw
						Util.missingProperty("relationBlendMode", "relationBlendMode", reader)
        )
    }

    override fun toJson(writer: JsonWriter,
            value_: AvatarDecorationCategoryData.Dressup.SeriesDressup?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
					" values.")
        }
        writer.beginObject()
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.name("blendMode")
        stringAdapter.toJson(writer, value_.blendMode)
        writer.name("relationColor")
        stringAdapter.toJson(writer, value_.relationColor)
        writer.name("relationBlendMode")
        stringAdapter.toJson(writer, value_.relationBlendMode)
        writer.endObject()
    }
}
