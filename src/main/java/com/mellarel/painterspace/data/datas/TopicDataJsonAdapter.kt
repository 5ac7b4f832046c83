/*
 * Streams a topic object key by key, matching each name against options and reading its value
 * through one adapter per value type. Values are held as nullable locals while reading. After the
 * object ends, a bit mask of the keys that have declared defaults chooses between the plain
 * constructor and the synthetic one, which fills in the defaults; the synthetic one is found by
 * reflection and cached. toJson writes all eight keys in a fixed order.
 */
package com.mellarel.painterspace.data.datas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads a topic. worksNum and worksList may be absent and then take their declared defaults (0 and
 * an empty list); every other key is required. An explicit null fails for every key. Unknown keys
 * are skipped.
 */
class TopicDataJsonAdapter(moshi: Moshi) : JsonAdapter<TopicData>() {
    /**
     * The index in this list is the case number in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "topicId", "name", "description", "coverImg", "bgImg", "color", "worksNum", "worksList"
    )

    /**
     * Shared by topicId and worksNum.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "topicId")

    /**
     * Shared by the five string keys.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Reads worksList; each element goes through the adapter Moshi returns for
     * TopicShowcaseItemData.
     */
    private val listOfTopicShowcaseItemDataAdapter: JsonAdapter<List<TopicShowcaseItemData>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TopicShowcaseItemData::class.java),
            emptySet(),
            "worksList"
        )

    /**
     * The synthetic constructor that fills in defaults, looked up once.
     */
    @Volatile
    private var constructorRef: Constructor<TopicData>? = null

    /**
     * A required key stays null until it is read, and is checked only after the object ends, so a
     * key that is missing and one that is null give different errors.
     */
    override fun fromJson(reader: JsonReader): TopicData {
        var topicId: Int? = null
        var name: String? = null
        var description: String? = null
        var coverImg: String? = null
        var bgImg: String? = null
        var color: String? = null
        // worksNum starts at 0, not null, because the synthetic constructor takes a primitive int,
        // and reflection cannot pass null for it even when the default replaces the value.
        var worksNum: Int? = 0
        var worksList: List<TopicShowcaseItemData>? = null
        // A cleared bit marks a defaulted parameter that was present: bit 6 worksNum, bit 7
        // worksList.
        var mask0 = -1
        // Fails unless the next token begins an object.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a name not in it.
            when (reader.selectName(options)) {
                0 -> topicId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("topicId", "topicId", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)
                3 -> coverImg = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("coverImg", "coverImg", reader)
                4 -> bgImg = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bgImg", "bgImg", reader)
                5 -> color = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("color", "color", reader)
                6 -> {
                    worksNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("worksNum", "worksNum", reader)
                    // 0xffffffbf is -1 with only bit 6 (0x40) cleared, marking worksNum as
                    // present.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    worksList = listOfTopicShowcaseItemDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("worksList", "worksList", reader)
                    // 0xffffff7f clears only bit 7 (0x80), marking worksList as present.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff3f: both defaulted keys were present, so the plain constructor runs.
        if (mask0 == 0xffffff3f.toInt()) {
            return TopicData(
                topicId = topicId ?: throw Util.missingProperty("topicId", "topicId", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                description = description
                    ?: throw Util.missingProperty("description", "description", reader),
                coverImg = coverImg ?: throw Util.missingProperty("coverImg", "coverImg", reader),
                bgImg = bgImg ?: throw Util.missingProperty("bgImg", "bgImg", reader),
                color = color ?: throw Util.missingProperty("color", "color", reader),
                worksNum = worksNum as Int,
                worksList = worksList as List<TopicShowcaseItemData>
            )
        }
        // With only worksNum present, the mask is 0xffffffbf, not 0xffffff3f, so this path runs
        // and the default fills in worksList. The constructor takes the eight fields, the mask and
        // a marker. Two threads may both look it up; each finds the same constructor, so either
        // result can be stored.
        val localConstructor: Constructor<TopicData> = this.constructorRef
            ?: TopicData::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Where a mask bit is still set, the constructor replaces the value passed with the
        // declared default.
        return localConstructor.newInstance(
            topicId ?: throw Util.missingProperty("topicId", "topicId", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            description ?: throw Util.missingProperty("description", "description", reader),
            coverImg ?: throw Util.missingProperty("coverImg", "coverImg", reader),
            bgImg ?: throw Util.missingProperty("bgImg", "bgImg", reader),
            color ?: throw Util.missingProperty("color", "color", reader),
            worksNum,
            worksList,
            mask0,
            null
        )
    }

    /**
     * Null is refused; a nullable value must be written through nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: TopicData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written, defaulted ones included, so this adapter reads its own output back
        // through the plain constructor.
        writer.name("topicId")
        intAdapter.toJson(writer, value.topicId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("coverImg")
        stringAdapter.toJson(writer, value.coverImg)
        writer.name("bgImg")
        stringAdapter.toJson(writer, value.bgImg)
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.name("worksNum")
        intAdapter.toJson(writer, value.worksNum)
        writer.name("worksList")
        listOfTopicShowcaseItemDataAdapter.toJson(writer, value.worksList)
        writer.endObject()
    }

    /**
     * Builds the adapter's name, such as GeneratedJsonAdapter(TopicData).
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("TopicData").append(')')
    }
}
