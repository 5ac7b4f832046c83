/*
 * Converts a JSON object to and from PaymentData.Alipay, whose only field is payStr. fromJson
 * reads keys until the object ends, skips any key other than payStr and keeps the last payStr it
 * sees. If payStr is present but null, or absent altogether, reading throws. toJson writes an
 * object containing just that one key.
 */
package com.mellarel.painterspace.data.datas

import unnamed.AdapterRegistry
import unnamed.JsonAdapter
import unnamed.JsonErrors
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.SetUtils

class PaymentData_AlipayJsonAdapter(
    registry: AdapterRegistry
) : JsonAdapter<PaymentData.Alipay>() {

    /**
     * "payStr" is index 0, the only branch besides -1 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payStr")

    private val stringAdapter: JsonAdapter<String> =
        registry.adapter(String::class.java, SetUtils.emptySet(), "payStr")

    override fun fromJson(reader: JsonReader): PaymentData.Alipay {
        reader.beginObject()
        var payStr: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null fails here at once, while an empty string is accepted as a value.
                0 -> payStr = stringAdapter.read(reader) ?: throw JsonErrors.unexpectedNull(
                    "payStr", "payStr", reader
                )
            }
        }
        reader.endObject()
        // If payStr never appeared, the error is raised only now, after the whole object has been
        // consumed.
        return PaymentData.Alipay(
            payStr = payStr ?: throw JsonErrors.missingProperty("payStr", "payStr", reader)
        )
    }

    override fun toJson(writer: JsonWriter, alipay: PaymentData.Alipay?) {
        // Null input is rejected instead of being written as JSON null.
        if (alipay == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payStr")
        stringAdapter.write(writer, alipay.payStr)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("PaymentData.Alipay").append(')')
        }
    }
}
