/*
 * Converts ProductData.VipData to and from a JSON object of four string fields. None of the fields
 * has a default, so fromJson needs no mask or reflected constructor and always calls the
 * constructor directly. toJson writes the same four names in the same order.
 */
package com.mellarel.painterspace.data.datas

import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.Util

public class ProductData_VipDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductData.VipData>() {
    /**
     * selectName returns indexes into this list, and those indexes drive the branch numbers below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "productName",
            "price", "originPrice")

    /**
     * One non-null string adapter serves all four properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "productId")

    public override fun fromJson(reader: JsonReader): ProductData.VipData {
        var productId: String? = null
        var productName: String? = null
        var price: String? = null
        var originPrice: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any field throws at once. Repeated keys overwrite earlier
                // values.
                0 -> productId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("productId", "productId", reader)
                1 -> productName = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("productName", "productName", reader)
                2 -> price = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
                        "price", reader)
                3 -> originPrice = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("originPrice", "originPrice", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any of the four keys left unread throws missingProperty here, after endObject, so the
        // reader has already consumed the whole object.
        return ProductData.VipData(
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
            productName = productName ?: throw Util.missingProperty("productName", "productName",
                reader),
            price = price ?: throw Util.missingProperty("price", "price", reader),
            originPrice = originPrice ?: throw Util.missingProperty("originPrice", "originPrice",
                reader)
        )
    }

    /**
     * A null value throws instead of being written as JSON null.
     */
    public override fun toJson(writer: JsonWriter, `value`: ProductData.VipData?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, `value`.productId)
        writer.name("productName")
        stringAdapter.toJson(writer, `value`.productName)
        writer.name("price")
        stringAdapter.toJson(writer, `value`.price)
        writer.name("originPrice")
        stringAdapter.toJson(writer, `value`.originPrice)
        writer.endObject()
    }

    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ProductData.VipData").append(')')
    }
}
