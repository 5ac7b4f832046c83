/*
 * Reads and writes one topic work as a JSON object. fromJson matches each key against options,
 * reads its value through the int or string adapter, and keeps it in a nullable local. After the
 * object ends, every local must be set, or Moshi's missing-property error is thrown. toJson writes
 * the seven keys back in the same order.
 */
package com.mellarel.painterspace.data.datas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads one work of a topic. All seven keys are required and non-null; isLiked and canDelete are
 * JSON numbers. Unknown keys are skipped.
 */
class TopicItemDataJsonAdapter(moshi: Moshi) : JsonAdapter<TopicItemData>() {
    /**
     * The index in this list is the case number in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "topicWorksId", "image", "likeNum", "nickname", "headImg", "isLiked", "canDelete"
    )

    /**
     * Shared by the four int keys: topicWorksId, likeNum, isLiked and canDelete.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "topicWorksId")

    /**
     * Shared by the three string keys: image, nickname and headImg.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "image")

    /**
     * An explicit null throws at once through unexpectedNull; a key that never appears throws only
     * after the object is read, through missingProperty.
     */
    override fun fromJson(reader: JsonReader): TopicItemData {
        var topicWorksId: Int? = null
        var image: String? = null
        var likeNum: Int? = null
        var nickname: String? = null
        var headImg: String? = null
        var isLiked: Int? = null
        var canDelete: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> topicWorksId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("topicWorksId", "topicWorksId", reader)
                1 -> image = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("image", "image", reader)
                2 -> likeNum = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("likeNum", "likeNum", reader)
                3 -> nickname = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("nickname", "nickname", reader)
                4 -> headImg = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("headImg", "headImg", reader)
                // isLiked and canDelete go through the Int adapter, so a JSON true or false fails
                // here.
                5 -> isLiked = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isLiked", "isLiked", reader)
                6 -> canDelete = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("canDelete", "canDelete", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Fails unless the object ends here.
        reader.endObject()
        // The checks run in parameter order, so when several keys are missing the error names the
        // first of them, topicWorksId before image and so on.
        return TopicItemData(
            topicWorksId = topicWorksId
                ?: throw Util.missingProperty("topicWorksId", "topicWorksId", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader),
            likeNum = likeNum ?: throw Util.missingProperty("likeNum", "likeNum", reader),
            nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
            headImg = headImg ?: throw Util.missingProperty("headImg", "headImg", reader),
            isLiked = isLiked ?: throw Util.missingProperty("isLiked", "isLiked", reader),
            canDelete = canDelete ?: throw Util.missingProperty("canDelete", "canDelete", reader)
        )
    }

    /**
     * Null is refused; a nullable value must be written through nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: TopicItemData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All seven keys are always written, so the output reads back through fromJson.
        writer.name("topicWorksId")
        intAdapter.toJson(writer, value.topicWorksId)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("likeNum")
        intAdapter.toJson(writer, value.likeNum)
        writer.name("nickname")
        stringAdapter.toJson(writer, value.nickname)
        writer.name("headImg")
        stringAdapter.toJson(writer, value.headImg)
        writer.name("isLiked")
        intAdapter.toJson(writer, value.isLiked)
        writer.name("canDelete")
        intAdapter.toJson(writer, value.canDelete)
        writer.endObject()
    }

    /**
     * Builds the adapter's name, such as GeneratedJsonAdapter(TopicItemData).
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("TopicItemData").append(')')
    }
}
