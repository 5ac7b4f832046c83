/*
 * Reads and writes BannerData as a JSON object whose four keys, bannerId, image, jumpType and
 * jumpContent, all carry strings. fromJson stores each value in a nullable local as its name is
 * matched and skips names it does not know. It constructs BannerData only after the object closes.
 * toJson emits the four keys in declaration order. A single string adapter from Moshi handles
 * every field.
 */
package com.mellarel.painterspace.data.datas

import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.Util

class BannerDataJsonAdapter(moshi: Moshi) : JsonAdapter<BannerData>() {

    /**
     * A name's position in this list is the number selectName returns, so bannerId is 0 and
     * jumpContent is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bannerId", "image",
            "jumpType", "jumpContent")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "bannerId")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("BannerData").append(')')
    }

    override fun fromJson(reader: JsonReader): BannerData {
        var bannerId: String? = null
        var image: String? = null
        var jumpType: String? = null
        var jumpContent: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null value is rejected here. Keys may arrive in any order, and a
                // repeated key keeps its last value.
                0 -> bannerId = stringAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("bannerId", "bannerId", reader)
                1 -> image = stringAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("image", "image", reader)
                2 -> jumpType = stringAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("jumpType", "jumpType", reader)
                3 -> jumpContent = stringAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("jumpContent", "jumpContent", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue must follow skipName so the reader moves past the whole value,
                    // nested objects included, before the next hasNext.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four keys are required; the first absent one, in parameter order, is named in the
        // error.
        return BannerData(
                bannerId = bannerId ?: throw Util.missingProperty("bannerId", "bannerId", reader),
                image = image ?: throw Util.missingProperty("image", "image", reader),
                jumpType = jumpType ?: throw Util.missingProperty("jumpType", "jumpType", reader),
                jumpContent = jumpContent ?: throw Util.missingProperty("jumpContent",
						"jumpContent", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BannerData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
					" values.")
        }
        writer.beginObject()
        writer.name("bannerId")
        stringAdapter.toJson(writer, value_.bannerId)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("jumpType")
        stringAdapter.toJson(writer, value_.jumpType)
        writer.name("jumpContent")
        stringAdapter.toJson(writer, value_.jumpContent)
        writer.endObject()
    }
}
