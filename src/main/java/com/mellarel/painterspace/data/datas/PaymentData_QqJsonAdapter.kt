/*
 * Converts a JSON object to and from PaymentData.Qq, which has six String fields, all handled by
 * one shared string adapter. fromJson matches each key by its position in options, stores the
 * value in a nullable local and skips every other key with its value. The object is built only
 * after endObject, so key order in the input does not matter. A present null throws during the
 * loop, and any absent key throws at construction. toJson rejects null input and writes the six
 * keys in the order of the constructor.
 */
package com.mellarel.painterspace.data.datas

import unnamed.AdapterRegistry
import unnamed.JsonAdapter
import unnamed.JsonErrors
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.SetUtils

class PaymentData_QqJsonAdapter(registry: AdapterRegistry) :
    JsonAdapter<PaymentData.Qq>() {

    /**
     * The order here fixes the branch numbers: appId is 0 and sign is 5.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("appId", "bargainorId", "tokenId", "pubAcc", "nonce", "sign")

    /**
     * The "appId" name is only what the registry receives, and the adapter is reused for all six
     * fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        registry.adapter(String::class.java, SetUtils.emptySet(), "appId")

    override fun fromJson(reader: JsonReader): PaymentData.Qq {
        reader.beginObject()
        var appId: String? = null
        var bargainorId: String? = null
        var tokenId: String? = null
        var pubAcc: String? = null
        var nonce: String? = null
        var sign: String? = null
        while (reader.hasNext()) {
            // -1 means the key is not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // The name is skipped before the value so the reader stays positioned on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }

                // If appId is repeated, the last value wins; a null fails here at once.
                0 -> appId = stringAdapter.read(reader) ?: throw JsonErrors.unexpectedNull(
                    "appId", "appId", reader
                )

                1 -> bargainorId = stringAdapter.read(reader) ?: throw JsonErrors.unexpectedNull(
                    "bargainorId", "bargainorId", reader
                )

                2 -> tokenId = stringAdapter.read(reader) ?: throw JsonErrors.unexpectedNull(
                    "tokenId", "tokenId", reader
                )

                3 -> pubAcc = stringAdapter.read(reader) ?: throw JsonErrors.unexpectedNull(
                    "pubAcc", "pubAcc", reader
                )

                4 -> nonce = stringAdapter.read(reader) ?: throw JsonErrors.unexpectedNull(
                    "nonce", "nonce", reader
                )

                // sign is read like the other fields, as a plain string, and is not checked here.
                5 -> sign = stringAdapter.read(reader) ?: throw JsonErrors.unexpectedNull(
                    "sign", "sign", reader
                )
            }
        }
        reader.endObject()
        // Each field missing from the input throws in argument order, so with both nonce and sign
        // absent, the error names nonce.
        return PaymentData.Qq(
            appId = appId ?: throw JsonErrors.missingProperty("appId", "appId", reader),
            bargainorId = bargainorId ?: throw JsonErrors.missingProperty("bargainorId", "bargainorId", reader),
            tokenId = tokenId ?: throw JsonErrors.missingProperty("tokenId", "tokenId", reader),
            pubAcc = pubAcc ?: throw JsonErrors.missingProperty("pubAcc", "pubAcc", reader),
            nonce = nonce ?: throw JsonErrors.missingProperty("nonce", "nonce", reader),
            sign = sign ?: throw JsonErrors.missingProperty("sign", "sign", reader),
        )
    }

    override fun toJson(writer: JsonWriter, qq: PaymentData.Qq?) {
        // This adapter never writes JSON null; a nullable value needs nullSafe.
        if (qq == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order, so repeated output for the same Qq is identical.
        writer.beginObject()
        writer.name("appId")
        stringAdapter.write(writer, qq.appId)
        writer.name("bargainorId")
        stringAdapter.write(writer, qq.bargainorId)
        writer.name("tokenId")
        stringAdapter.write(writer, qq.tokenId)
        writer.name("pubAcc")
        stringAdapter.write(writer, qq.pubAcc)
        writer.name("nonce")
        stringAdapter.write(writer, qq.nonce)
        writer.name("sign")
        stringAdapter.write(writer, qq.sign)
        writer.endObject()
    }

    override fun toString(): String {
        // 36 is only the builder's starting capacity; the result is
        // "GeneratedJsonAdapter(PaymentData.Qq)".
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("PaymentData.Qq").append(')')
        }
    }
}
