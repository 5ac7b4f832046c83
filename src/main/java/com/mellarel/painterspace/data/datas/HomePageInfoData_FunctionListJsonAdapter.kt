/*
 * Converts HomePageInfoData.FunctionList to and from a JSON object holding functionId as a long,
 * preview as a string and functionType as an int, each through its own Moshi adapter. fromJson
 * reads the keys in any order and skips unknown ones. It builds the object only after confirming
 * every field was seen. toJson writes the same three keys in declaration order.
 */
package com.mellarel.painterspace.data.datas

import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.Util

class HomePageInfoData_FunctionListJsonAdapter(moshi: Moshi) :
    JsonAdapter<HomePageInfoData.FunctionList>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("functionId", "preview", "functionType")

    /**
     * Three separate adapters are needed because the three fields have three different types.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, emptySet(),
        "functionId"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "preview"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "functionType"
    )

    override fun fromJson(reader: JsonReader): HomePageInfoData.FunctionList {
        var functionId: Long? = null
        var preview: String? = null
        var functionType: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Options indexes are 0 for functionId, 1 for preview and 2 for functionType. Anything
            // else gives -1 and its name and value are skipped, and a key repeated later replaces
            // the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null from the delegate is turned into an exception at once, so a field
                    // that is present but null fails here rather than as missing below.
                    functionId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "functionId",
                        "functionId",
                        reader
                    )
                }

                1 -> {
                    preview = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "preview",
                        "preview",
                        reader
                    )
                }

                2 -> {
                    functionType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "functionType",
                        "functionType",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // Only absent keys reach these checks, and the first missing one in the order functionId,
        // preview, functionType is reported. For example, {"preview": "x"} fails on functionId.
        if (functionId == null) {
            throw Util.missingProperty("functionId", "functionId", reader)
        }
        if (preview == null) {
            throw Util.missingProperty("preview", "preview", reader)
        }
        if (functionType == null) {
            throw Util.missingProperty("functionType", "functionType", reader)
        }
        return HomePageInfoData.FunctionList(
            functionId = functionId,
            preview = preview,
            functionType = functionType
        )
    }

    override fun toJson(writer: JsonWriter, value_: HomePageInfoData.FunctionList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("functionId")
        longAdapter.toJson(writer, value_.functionId)

        writer.name("preview")
        stringAdapter.toJson(writer, value_.preview)

        writer.name("functionType")
        intAdapter.toJson(writer, value_.functionType)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(HomePageInfoData.FunctionList)"
    }
}
