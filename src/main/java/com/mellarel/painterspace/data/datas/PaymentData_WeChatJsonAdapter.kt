/*
 * Converts the JSON object carrying WeChat payment parameters to and from PaymentData.WeChat,
 * where all seven properties are required strings. fromJson walks the object once, matches each
 * key against a prebuilt options table and sends every value through one shared String adapter. It
 * builds the value only after endObject, so a missing key is reported with the reader's path.
 * toJson writes the same seven keys in a fixed order and maps the packageX property back to the
 * "package" key.
 */
package com.mellarel.painterspace.data.datas

import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.Util

class PaymentData_WeChatJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentData.WeChat>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson must stay in this order. "package" is the JSON key, stored in packageX because
     * package is a Kotlin keyword.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "appid", "partnerid", "prepayid",
        "package", "noncestr", "timestamp",
        "sign"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java, emptySet(), "appid"
        )

    override fun fromJson(reader: JsonReader): PaymentData.WeChat {
        reader.beginObject()
        var appid: String? = null
        var partnerid: String? = null
        var prepayid: String? = null
        var packageX: String? = null
        var noncestr: String? = null
        var timestamp: String? = null
        var sign: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull, which names both the
                // Kotlin property and the JSON key. An absent key fails later with
                // missingProperty.
                0 -> appid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "appid", "appid",
                    reader
                )
                1 -> partnerid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "partnerid", "partnerid",
                    reader
                )
                2 -> prepayid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "prepayid", "prepayid",
                    reader
                )
                3 -> packageX = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "packageX", "package",
                    reader
                )
                4 -> noncestr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "noncestr", "noncestr",
                    reader
                )
                5 -> timestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "timestamp", "timestamp",
                    reader
                )
                6 -> sign = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sign", "sign",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key overwrites the earlier value inside the loop, so its last occurrence
        // wins.
        return PaymentData.WeChat(
            appid = appid ?: throw Util.missingProperty("appid", "appid", reader),
            partnerid = partnerid
                ?: throw Util.missingProperty("partnerid", "partnerid", reader),
            prepayid = prepayid
                ?: throw Util.missingProperty("prepayid", "prepayid", reader),
            packageX = packageX
                ?: throw Util.missingProperty("packageX", "package", reader),
            noncestr = noncestr
                ?: throw Util.missingProperty("noncestr", "noncestr", reader),
            timestamp = timestamp
                ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            sign = sign ?: throw Util.missingProperty("sign", "sign", reader)
        )
    }

    /**
     * A non-null value always produces all seven keys, even when some of its strings are empty.
     */
    override fun toJson(writer: JsonWriter, value: PaymentData.WeChat?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appid")
        stringAdapter.toJson(writer, value.appid)
        writer.name("partnerid")
        stringAdapter.toJson(writer, value.partnerid)
        writer.name("prepayid")
        stringAdapter.toJson(writer, value.prepayid)
        writer.name("package")
        stringAdapter.toJson(writer, value.packageX)
        writer.name("noncestr")
        stringAdapter.toJson(writer, value.noncestr)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value.timestamp)
        writer.name("sign")
        stringAdapter.toJson(writer, value.sign)
        writer.endObject()
    }

    /**
     * The capacity 40 equals the output length: 21 characters for "GeneratedJsonAdapter(", 18 for
     * "PaymentData.WeChat" and one for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("PaymentData.WeChat").append(')')
        }
    }
}
