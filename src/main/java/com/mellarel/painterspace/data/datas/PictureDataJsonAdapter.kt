/*
 * Converts PictureData to and from JSON and handles its two defaulted properties, showType and
 * jumpContent. fromJson records which of those keys appeared by clearing bits in mask0. When both
 * appeared, it calls the normal constructor; otherwise it calls Kotlin's synthetic defaults
 * constructor through reflection, so the declared defaults fill the gaps. That constructor is
 * cached in constructorRef after first use, and toJson always writes all nine keys.
 */
package com.mellarel.painterspace.data.datas

import java.lang.reflect.Constructor
import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.Util

@Suppress("unused", "DEPRECATION")
class PictureDataJsonAdapter(moshi: Moshi) : JsonAdapter<PictureData>() {
    /**
     * selectName returns the index into this list, so the when branches depend on this order. The
     * order also matches the constructor's parameter order, which fixes the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "templateId", "name", "grayUrl",
        "previewUrl", "url", "showType",
        "jumpContent", "productType", "isUnlock"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java, emptySet(), "templateId"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(
            Int::class.java, emptySet(), "showType"
        )

    /**
     * Volatile makes a constructor stored by one thread visible to the others. Two threads racing
     * on first use may each look it up, and the last one to store it wins.
     */
    @Volatile
    private var constructorRef: Constructor<PictureData>? = null

    override fun fromJson(reader: JsonReader): PictureData {
        // The 0 is only a placeholder. If the key is read, it is overwritten; if not, the mask
        // makes the synthetic constructor use -1 instead.
        var showType: Int? = 0
        var jumpContent: String? = null
        reader.beginObject()
        var templateId: String? = null
        var name: String? = null
        var grayUrl: String? = null
        var previewUrl: String? = null
        var url: String? = null
        var productType: Int? = null
        var isUnlock: Int? = null
        // Each cleared bit marks a defaulted parameter that was present in the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> templateId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "templateId", "templateId",
                    reader
                )
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name", "name",
                    reader
                )
                2 -> grayUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "grayUrl", "grayUrl",
                    reader
                )
                3 -> previewUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "previewUrl", "previewUrl",
                    reader
                )
                4 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "url", "url",
                    reader
                )
                5 -> {
                    // An explicit JSON null for showType throws here instead of falling back to
                    // -1; only an absent key gets the default.
                    showType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "showType", "showType",
                        reader
                    )
                    // Clears bit 5 (value 32), showType's zero-based parameter position: -1 AND
                    // 0xffffffdf leaves every bit set except that one.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    jumpContent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "jumpContent", "jumpContent",
                        reader
                    )
                    // Clears bit 6 (value 64) for jumpContent, the parameter at position 6.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> productType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "productType", "productType",
                    reader
                )
                8 -> isUnlock = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isUnlock", "isUnlock",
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
        // 0xffffff9f is -1 with bits 5 and 6 cleared, so this branch runs only when both keys were
        // present, and the casts then hold non-null values. Example: showType present but
        // jumpContent absent gives 0xffffffdf, which takes the else branch.
        if (mask0 == 0xffffff9f.toInt()) {
            return PictureData(
                templateId = templateId ?: throw Util.missingProperty("templateId",
                    "templateId", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                grayUrl = grayUrl ?: throw Util.missingProperty("grayUrl", "grayUrl",
                    reader),
                previewUrl = previewUrl ?: throw Util.missingProperty("previewUrl",
                    "previewUrl", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader),
                showType = showType as kotlin.Int,
                jumpContent = jumpContent as kotlin.String,
                productType = productType ?: throw Util.missingProperty("productType",
                    "productType", reader),
                isUnlock = isUnlock ?: throw Util.missingProperty("isUnlock", "isUnlock",
                    reader)
            )
        } else {
            // The lookup asks for the nine declared types, then an Int for the mask and the
            // DEFAULT_CONSTRUCTOR_MARKER class, which is Kotlin's synthetic defaults constructor.
            // Any change to PictureData's constructor has to be mirrored here.
            val localConstructor: Constructor<PictureData> = this.constructorRef ?:
                    PictureData::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, String::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            this.constructorRef = it
                        }
            // Each set mask bit makes the constructor substitute the declared default, which
            // replaces a null jumpContent or the placeholder showType. The trailing null fills the
            // marker parameter, and required properties still fail with missingProperty before the
            // call.
            return localConstructor.newInstance(
                templateId ?: throw Util.missingProperty("templateId", "templateId",
                    reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                grayUrl ?: throw Util.missingProperty("grayUrl", "grayUrl", reader),
                previewUrl ?: throw Util.missingProperty("previewUrl", "previewUrl", reader),
                url ?: throw Util.missingProperty("url", "url", reader),
                showType,
                jumpContent,
                productType ?: throw Util.missingProperty("productType", "productType",
                    reader),
                isUnlock ?: throw Util.missingProperty("isUnlock", "isUnlock", reader),
                mask0,
                null
            )
        }
    }

    /**
     * Defaults are not omitted: a value with showType -1 writes "showType": -1.
     */
    override fun toJson(writer: JsonWriter, value: PictureData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("templateId")
        stringAdapter.toJson(writer, value.templateId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("grayUrl")
        stringAdapter.toJson(writer, value.grayUrl)
        writer.name("previewUrl")
        stringAdapter.toJson(writer, value.previewUrl)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("showType")
        intAdapter.toJson(writer, value.showType)
        writer.name("jumpContent")
        stringAdapter.toJson(writer, value.jumpContent)
        writer.name("productType")
        intAdapter.toJson(writer, value.productType)
        writer.name("isUnlock")
        intAdapter.toJson(writer, value.isUnlock)
        writer.endObject()
    }

    /**
     * 33 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 11 for
     * "PictureData" and one for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("PictureData").append(')')
        }
    }
}
