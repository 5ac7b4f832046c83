/*
 * Converts a JSON object to and from LaunchPageInfoData, whose five fields are all strings.
 * fromJson walks the object's keys, matches each one against options, and stores the value in a
 * nullable local. Only after endObject does it build the object, so keys may come in any order. A
 * key with an explicit null throws as soon as it is read, and a key that never appears throws when
 * the object is built. toJson writes all five keys in a fixed order, and both directions use the
 * one shared string adapter.
 */
package com.mellarel.painterspace.data.datas

import unnamed.AdapterRegistry
import unnamed.JsonAdapter
import unnamed.JsonErrors
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter

class LaunchPageInfoDataJsonAdapter(
    registry: AdapterRegistry
) : JsonAdapter<LaunchPageInfoData>() {

    /**
     * The position of each name here is the branch number in fromJson's when, so reordering this
     * list without renumbering the branches would put values in the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("launchType", "launchPageId", "image", "jumpType", "jumpContent")

    /**
     * One String adapter serves all five fields; the registry gets an empty annotation set along
     * with the "launchType" name.
     */
    private val stringAdapter: JsonAdapter<String> =
        registry.adapter(String::class.java, emptySet(), "launchType")

    override fun fromJson(reader: JsonReader): LaunchPageInfoData {
        reader.beginObject()
        var launchType: String? = null
        var launchPageId: String? = null
        var image: String? = null
        var jumpType: String? = null
        var jumpContent: String? = null
        while (reader.hasNext()) {
            // selectName returns the index of a key found in options, or -1 for any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed name first, then value, so extra fields in the
                    // payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                // If a key appears twice, the later value overwrites the earlier one; a JSON null
                // throws here instead of being stored.
                0 -> launchType = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "launchType", "launchType", reader
                )

                1 -> launchPageId = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "launchPageId", "launchPageId", reader
                )

                2 -> image = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "image", "image", reader
                )

                3 -> jumpType = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "jumpType", "jumpType", reader
                )

                4 -> jumpContent = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "jumpContent", "jumpContent", reader
                )
            }
        }
        reader.endObject()
        // The missingProperty checks run in argument order, so if both launchType and image are
        // absent, the error names launchType.
        return LaunchPageInfoData(
            launchType = launchType ?: throw JsonErrors.missingProperty(
                "launchType", "launchType", reader
            ),
            launchPageId = launchPageId ?: throw JsonErrors.missingProperty(
                "launchPageId", "launchPageId", reader
            ),
            image = image ?: throw JsonErrors.missingProperty(
                "image", "image", reader
            ),
            jumpType = jumpType ?: throw JsonErrors.missingProperty(
                "jumpType", "jumpType", reader
            ),
            jumpContent = jumpContent ?: throw JsonErrors.missingProperty(
                "jumpContent", "jumpContent", reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter, data: LaunchPageInfoData?) {
        if (data == null) {
            // A null value is rejected instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("launchType")
        stringAdapter.toJson(writer, data.launchType)
        writer.name("launchPageId")
        stringAdapter.toJson(writer, data.launchPageId)
        writer.name("image")
        stringAdapter.toJson(writer, data.image)
        writer.name("jumpType")
        stringAdapter.toJson(writer, data.jumpType)
        writer.name("jumpContent")
        stringAdapter.toJson(writer, data.jumpContent)
        writer.endObject()
    }

    override fun toString(): String {
        // 40 is only the builder's starting capacity; the result is
        // "GeneratedJsonAdapter(LaunchPageInfoData)".
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("LaunchPageInfoData").append(')')
        }
    }
}
