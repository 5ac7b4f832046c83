/*
 * Converts ConfigData to and from a one-key JSON object. It reads isShowPrivacy through the Int
 * adapter from Moshi and skips every other key. A null value throws while the object is being
 * read, and an absent key throws once the object closes. toJson writes the same single key back.
 */
package com.mellarel.painterspace.data.datas

import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.Util

class ConfigDataJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("isShowPrivacy")

    /**
     * Int::class.java is the primitive int class, so a JSON number such as 1 is read as an Int. A
     * fractional value such as 1.5 is not accepted.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "isShowPrivacy")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ConfigData").append(')')
    }

    override fun fromJson(reader: JsonReader): ConfigData {
        var isShowPrivacy: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> isShowPrivacy = intAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("isShowPrivacy", "isShowPrivacy", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConfigData(
                isShowPrivacy = isShowPrivacy ?: throw
						Util.missingProperty("isShowPrivacy", "isShowPrivacy", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConfigData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
					" values.")
        }
        writer.beginObject()
        writer.name("isShowPrivacy")
        intAdapter.toJson(writer, value_.isShowPrivacy)
        writer.endObject()
    }
}
