/*
 * Reads and writes CreationTypeData as a JSON object with five keys: two integers (moduleId and
 * jumpType) and three strings. Two adapters taken from Moshi at construction split the work by
 * type. fromJson routes each matched key to the right adapter and builds the result after
 * endObject. toJson writes the keys back in the order the options list them.
 */
package com.mellarel.painterspace.data.datas

import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.Util

class CreationTypeDataJsonAdapter(moshi: Moshi) : JsonAdapter<CreationTypeData>() {

    /**
     * Indices 0 to 4 here match the when branches below. moduleId and jumpType (0 and 3) go to the
     * Int adapter, and the rest go to the string adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("moduleId", "name",
            "preview", "jumpType", "jumpContent")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "moduleId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CreationTypeData").append(')')
    }

    override fun fromJson(reader: JsonReader): CreationTypeData {
        var moduleId: Int? = null
        var name: String? = null
        var preview: String? = null
        var jumpType: Int? = null
        var jumpContent: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> moduleId = intAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("moduleId", "moduleId", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("name", "name", reader)
                2 -> preview = stringAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("preview", "preview", reader)
                // jumpType goes through the Int adapter here, unlike the string jumpType in
                // BannerData, so a value such as 2 is stored as a number.
                3 -> jumpType = intAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("jumpType", "jumpType", reader)
                4 -> jumpContent = stringAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("jumpContent", "jumpContent", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All five keys are required. For example, an object with only moduleId and name throws a
        // missing-property error for preview.
        return CreationTypeData(
                moduleId = moduleId ?: throw Util.missingProperty("moduleId", "moduleId", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                preview = preview ?: throw Util.missingProperty("preview", "preview", reader),
                jumpType = jumpType ?: throw Util.missingProperty("jumpType", "jumpType", reader),
                jumpContent = jumpContent ?: throw Util.missingProperty("jumpContent",
						"jumpContent", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreationTypeData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
					" values.")
        }
        writer.beginObject()
        writer.name("moduleId")
        intAdapter.toJson(writer, value_.moduleId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("preview")
        stringAdapter.toJson(writer, value_.preview)
        writer.name("jumpType")
        intAdapter.toJson(writer, value_.jumpType)
        writer.name("jumpContent")
        stringAdapter.toJson(writer, value_.jumpContent)
        writer.endObject()
    }
}
