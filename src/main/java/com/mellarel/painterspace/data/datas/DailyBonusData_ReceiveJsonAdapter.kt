/*
 * Reads and writes one Receive object with Moshi, with one adapter per value type shared by all
 * fields of that type. fromJson collects the six fields into nullable locals while walking keys in
 * any order and skipping unknown ones. It builds the object only once the closing brace is
 * consumed. A field that is null in the JSON fails as soon as it is read, and one that never
 * appears fails at construction. toJson emits all six keys in declaration order.
 */
package com.mellarel.painterspace.data.datas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.io.IOException

class DailyBonusData_ReceiveJsonAdapter(moshi: Moshi) :
    JsonAdapter<DailyBonusData.Receive>() {

    /**
     * The index of each name here is its branch number in fromJson, so reordering these names
     * means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "rewardId",
        "title",
        "preview",
        "gold",
        "isCanReceive",
        "isReceive"
    )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "rewardId")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * One Int adapter serves gold, isCanReceive and isReceive, and the String adapter above serves
     * both title and preview; the name passed is just the first field that uses each.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "gold")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): DailyBonusData.Receive {
        reader.beginObject()
        // Locals start null, so null after the loop means the key never appeared, which is
        // distinct from the unexpectedNull failure raised for an explicit JSON null.
        var rewardId: Long? = null
        var title: String? = null
        var preview: String? = null
        var gold: Int? = null
        var isCanReceive: Int? = null
        var isReceive: Int? = null
        while (reader.hasNext()) {
            // Keys may arrive in any order; if a key repeats, the later value overwrites the
            // earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    rewardId = longAdapter.fromJson(reader)
                    if (rewardId == null) {
                        throw unexpectedNull(
                            "rewardId", "rewardId",
                            reader
                        )
                    }
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw unexpectedNull(
                            "title", "title",
                            reader
                        )
                    }
                }

                2 -> {
                    preview = stringAdapter.fromJson(reader)
                    if (preview == null) {
                        throw unexpectedNull(
                            "preview", "preview",
                            reader
                        )
                    }
                }

                3 -> {
                    gold = intAdapter.fromJson(reader)
                    if (gold == null) {
                        throw unexpectedNull(
                            "gold", "gold",
                            reader
                        )
                    }
                }

                4 -> {
                    isCanReceive = intAdapter.fromJson(reader)
                    if (isCanReceive == null) {
                        throw unexpectedNull(
                            "isCanReceive", "isCanReceive",
                            reader
                        )
                    }
                }

                5 -> {
                    isReceive = intAdapter.fromJson(reader)
                    if (isReceive == null) {
                        throw unexpectedNull(
                            "isReceive", "isReceive",
                            reader
                        )
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The whole value is skipped, nested objects and arrays included, so extra
                    // keys in the input do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments evaluate top to bottom, so when several fields are missing the error names the
        // first in this order; an empty object, for example, reports rewardId.
        return DailyBonusData.Receive(
            rewardId = rewardId ?: throw missingProperty("rewardId", "rewardId", reader),
            title = title ?: throw missingProperty("title", "title", reader),
            preview = preview ?: throw missingProperty("preview", "preview", reader),
            gold = gold ?: throw missingProperty("gold", "gold", reader),
            isCanReceive = isCanReceive ?: throw missingProperty(
                "isCanReceive",
                "isCanReceive",
                reader
            ),
            isReceive = isReceive ?: throw missingProperty("isReceive", "isReceive", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: DailyBonusData.Receive?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rewardId")
        longAdapter.toJson(writer, value.rewardId)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("preview")
        stringAdapter.toJson(writer, value.preview)
        writer.name("gold")
        intAdapter.toJson(writer, value.gold)
        writer.name("isCanReceive")
        intAdapter.toJson(writer, value.isCanReceive)
        writer.name("isReceive")
        intAdapter.toJson(writer, value.isReceive)
        writer.endObject()
    }

    /**
     * Capacity 44 is the exact length: 21 characters for GeneratedJsonAdapter(, 22 for
     * DailyBonusData.Receive and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("DailyBonusData.Receive").append(')')
    }
}
