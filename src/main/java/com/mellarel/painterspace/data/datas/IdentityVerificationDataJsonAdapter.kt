/*
 * Converts IdentityVerificationData to and from a JSON object with the string keys name and
 * idcardno. fromJson accepts them in any order, skips unknown keys and requires both to be present
 * and non-null. toJson writes name first and then idcardno.
 */
package com.mellarel.painterspace.data.datas

import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.Util

class IdentityVerificationDataJsonAdapter(moshi: Moshi) : JsonAdapter<IdentityVerificationData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("name", "idcardno")

    /**
     * One string adapter serves both fields, since both are plain String properties with no
     * qualifier annotations.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): IdentityVerificationData {
        var name: String? = null
        var idcardno: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // 0 selects name and 1 selects idcardno, while -1 skips an unknown key and its value.
            // For a repeated key the last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name", "name", reader
                    )
                }

                1 -> {
                    idcardno = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "idcardno", "idcardno", reader
                    )
                }
            }
        }
        reader.endObject()
        // Missing keys are reported in order, so an empty object {} fails on name.
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (idcardno == null) {
            throw Util.missingProperty("idcardno", "idcardno", reader)
        }
        return IdentityVerificationData(
            name = name,
            idcardno = idcardno
        )
    }

    override fun toJson(writer: JsonWriter, value_: IdentityVerificationData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("idcardno")
        stringAdapter.toJson(writer, value_.idcardno)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(IdentityVerificationData)"
    }
}
