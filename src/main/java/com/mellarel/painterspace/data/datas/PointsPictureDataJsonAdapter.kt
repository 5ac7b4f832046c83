/*
 * Reads and writes PointsPictureData as a JSON object with eleven named fields. fromJson collects
 * values by key into nullable locals and tracks in mask0 whether the two defaulted parameters, id
 * and url, were seen. It then calls the plain constructor when both were present, or otherwise the
 * cached reflective defaults constructor. toJson emits every property in the same order that the
 * options list declares. Four shared adapters handle Long, non-null String, nullable String and
 * Int values.
 */
package com.mellarel.painterspace.data.datas

import java.lang.reflect.Constructor
import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.Util

public class PointsPictureDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PointsPictureData>() {
    /**
     * Branch numbers in fromJson are positions in this list; for example, "url" is index 6, which
     * is also the mask bit it clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "templateId",
            "name",
            "grayUrl",
            "previewUrl",
            "zipUrl",
            "url",
            "templateType",
            "goldProductId",
            "goldPrice",
            "isUnlock")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * Unlike stringAdapter, this adapter accepts JSON null, so url is the one field that never
     * triggers unexpectedNull.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "url")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "templateType")

    /**
     * Filled on the first read that lacks id or url, then reused to avoid a repeated reflective
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PointsPictureData>? = null

    public override fun fromJson(reader: JsonReader): PointsPictureData {
        // The 0L seed lets id!! succeed in the direct branch. In the reflective branch the value
        // is ignored whenever bit 0 stays set.
        var id: Long? = 0L
        var templateId: Long? = null
        var name: String? = null
        var grayUrl: String? = null
        var previewUrl: String? = null
        var zipUrl: String? = null
        var url: String? = null
        var templateType: Int? = null
        var goldProductId: Long? = null
        var goldPrice: Int? = null
        var isUnlock: Int? = null
        // Bit 0 tracks id and bit 6 tracks url, matching their parameter positions. All other bits
        // stay set throughout.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                // A JSON null for a required field fails right here. An absent field fails later,
                // through missingProperty.
                1 -> templateId = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("templateId", "templateId", reader)
                2 -> name = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("name", "name", reader)
                3 -> grayUrl = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("grayUrl", "grayUrl", reader)
                4 -> previewUrl = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("previewUrl", "previewUrl", reader)
                5 -> zipUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zipUrl",
                        "zipUrl", reader)
                // An explicit JSON null still clears bit 6, so url is passed as null rather than
                // falling back to the default. Here both paths yield null.
                6 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> templateType = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("templateType", "templateType", reader)
                8 -> goldProductId = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("goldProductId", "goldProductId", reader)
                9 -> goldPrice = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("goldPrice", "goldPrice", reader)
                10 -> isUnlock = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isUnlock", "isUnlock", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffbe is -1 with bits 0 and 6 cleared, that is, ~(1 or 64). Example: JSON with both
        // "id" and "url" reaches this value and takes the direct path. If "url" is missing, mask0
        // is 0xfffffffe, which goes to the reflective path, so url receives its default.
        if (mask0 == 0xffffffbe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PointsPictureData(
                id = id!!,
                templateId = templateId ?: throw Util.missingProperty("templateId", "templateId",
                        reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                grayUrl = grayUrl ?: throw Util.missingProperty("grayUrl", "grayUrl", reader),
                previewUrl = previewUrl ?: throw Util.missingProperty("previewUrl", "previewUrl",
                    reader),
                zipUrl = zipUrl ?: throw Util.missingProperty("zipUrl", "zipUrl", reader),
                url = url,
                templateType = templateType ?: throw Util.missingProperty("templateType",
                        "templateType", reader),
                goldProductId = goldProductId ?: throw Util.missingProperty("goldProductId",
                        "goldProductId", reader),
                goldPrice = goldPrice ?: throw Util.missingProperty("goldPrice", "goldPrice",
                    reader),
                isUnlock = isUnlock ?: throw Util.missingProperty("isUnlock", "isUnlock", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PointsPictureData> =
                this.constructorRef ?:
                    PointsPictureData::class.java.getDeclaredConstructor(Long::class.java,
                    Long::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.java, Long::class.java,
                    Int::class.java, Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it } 
            // Argument order mirrors the types looked up above. mask0 tells the constructor which
            // of id and url to replace with defaults.
            return localConstructor.newInstance(
                id,
                templateId ?: throw Util.missingProperty("templateId", "templateId", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                grayUrl ?: throw Util.missingProperty("grayUrl", "grayUrl", reader),
                previewUrl ?: throw Util.missingProperty("previewUrl", "previewUrl", reader),
                zipUrl ?: throw Util.missingProperty("zipUrl", "zipUrl", reader),
                url,
                templateType ?: throw Util.missingProperty("templateType", "templateType", reader),
                goldProductId ?: throw Util.missingProperty("goldProductId", "goldProductId",
                    reader),
                goldPrice ?: throw Util.missingProperty("goldPrice", "goldPrice", reader),
                isUnlock ?: throw Util.missingProperty("isUnlock", "isUnlock", reader),
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Throws for a null value rather than writing JSON null. A null url goes through
     * nullableStringAdapter, and whether it appears in the output depends on the writer's
     * serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, `value`: PointsPictureData?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, `value`.id)
        writer.name("templateId")
        longAdapter.toJson(writer, `value`.templateId)
        writer.name("name")
        stringAdapter.toJson(writer, `value`.name)
        writer.name("grayUrl")
        stringAdapter.toJson(writer, `value`.grayUrl)
        writer.name("previewUrl")
        stringAdapter.toJson(writer, `value`.previewUrl)
        writer.name("zipUrl")
        stringAdapter.toJson(writer, `value`.zipUrl)
        writer.name("url")
        nullableStringAdapter.toJson(writer, `value`.url)
        writer.name("templateType")
        intAdapter.toJson(writer, `value`.templateType)
        writer.name("goldProductId")
        longAdapter.toJson(writer, `value`.goldProductId)
        writer.name("goldPrice")
        intAdapter.toJson(writer, `value`.goldPrice)
        writer.name("isUnlock")
        intAdapter.toJson(writer, `value`.isUnlock)
        writer.endObject()
    }

    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PointsPictureData").append(')')
    }
}
