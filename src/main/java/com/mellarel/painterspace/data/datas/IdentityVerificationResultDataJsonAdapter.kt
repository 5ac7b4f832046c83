/*
 * Converts IdentityVerificationResultData to and from a JSON object whose single key isMinor holds
 * an int. Other keys are skipped on read, and isMinor is required and must not be null.
 */
package com.mellarel.painterspace.data.datas

import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.Util

class IdentityVerificationResultDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<IdentityVerificationResultData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("isMinor")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "isMinor")

    override fun fromJson(reader: JsonReader): IdentityVerificationResultData {
        var isMinor: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Any key other than isMinor yields -1 and is skipped with its value; a repeated
            // isMinor keeps the last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    isMinor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isMinor", "isMinor", reader
                    )
                }
            }
        }
        reader.endObject()
        // An object without isMinor, such as {}, fails here after endObject has consumed the whole
        // object.
        if (isMinor == null) {
            throw Util.missingProperty("isMinor", "isMinor", reader)
        }
        return IdentityVerificationResultData(
            isMinor = isMinor
        )
    }

    override fun toJson(writer: JsonWriter, value_: IdentityVerificationResultData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isMinor")
        intAdapter.toJson(writer, value_.isMinor)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(IdentityVerificationResultData)"
    }
}
