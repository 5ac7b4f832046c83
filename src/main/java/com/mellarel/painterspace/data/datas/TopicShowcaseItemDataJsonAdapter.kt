/*
 * Reads and writes a work entry, an id and an image, as a two-key JSON object. Each value is read
 * through its type's adapter into a nullable local, and the entry is built only once the object
 * ends. An explicit null and a missing key each throw Moshi's matching error.
 */
package com.mellarel.painterspace.data.datas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads the work entries of TopicData.worksList. Both keys are required and non-null; unknown keys
 * are skipped.
 */
class TopicShowcaseItemDataJsonAdapter(moshi: Moshi) : JsonAdapter<TopicShowcaseItemData>() {
    /**
     * The index in this list is the case number in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("topicWorksId", "image")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "topicWorksId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "image")

    /**
     * Reads keys in any order; when a key appears twice, the later value wins.
     */
    override fun fromJson(reader: JsonReader): TopicShowcaseItemData {
        var topicWorksId: Int? = null
        var image: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> topicWorksId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("topicWorksId", "topicWorksId", reader)
                1 -> image = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("image", "image", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws if either key never appeared, naming topicWorksId first when both are missing.
        return TopicShowcaseItemData(
            topicWorksId = topicWorksId
                ?: throw Util.missingProperty("topicWorksId", "topicWorksId", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader)
        )
    }

    /**
     * Null is refused; a nullable value must be written through nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: TopicShowcaseItemData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("topicWorksId")
        intAdapter.toJson(writer, value.topicWorksId)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("TopicShowcaseItemData").append(')')
    }
}
