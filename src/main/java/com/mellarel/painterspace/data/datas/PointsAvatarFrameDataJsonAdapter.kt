/*
 * Converts PointsAvatarFrameData objects to and from JSON objects. fromJson reads each known key
 * into a local nullable holder and skips unknown keys. It records in a bit mask whether "id" was
 * present. It then builds the result with the ordinary constructor, or, when id was absent, with a
 * reflected defaults constructor that is cached in constructorRef. toJson writes all seven
 * properties in a fixed order, using the same three shared value adapters. Every field except id
 * must be present and non-null, or reading fails.
 */
package com.mellarel.painterspace.data.datas

import java.lang.reflect.Constructor
import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.Util

public class PointsAvatarFrameDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PointsAvatarFrameData>() {
    /**
     * selectName returns an index into this list, so the numbered branches in fromJson depend on
     * this exact order. Reordering the names without renumbering the branches would store values
     * in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "headimgDecorationId",
            "thumb",
            "image",
            "goldProductId",
            "goldPrice",
            "isUnlock")

    /**
     * Shared by id, headimgDecorationId and goldProductId for both reading and writing.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * Shared by thumb, image and isUnlock.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "thumb")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "goldPrice")

    @Volatile
    private var constructorRef: Constructor<PointsAvatarFrameData>? = null

    public override fun fromJson(reader: JsonReader): PointsAvatarFrameData {
        // id starts at 0L, so the direct branch can use id!! and the reflective branch has a
        // placeholder to pass. When id is absent, the defaults constructor ignores this value
        // because bit 0 of the mask is still set.
        var id: Long? = 0L
        var headimgDecorationId: Long? = null
        var thumb: String? = null
        var image: String? = null
        var goldProductId: Long? = null
        var goldPrice: Int? = null
        var isUnlock: String? = null
        // Each bit stands for one constructor parameter that has a default, and a set bit means
        // the default is used. Starting from -1 every bit is set; only bit 0, for id, is ever
        // cleared here.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // Clearing bit 0 turns -1 into 0xfffffffe, the exact value tested after
                    // endObject.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                // A key that is present with a null value throws at once through unexpectedNull.
                // An absent key is only detected after the object ends, through missingProperty.
                1 -> headimgDecorationId = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("headimgDecorationId", "headimgDecorationId",
                        reader)
                2 -> thumb = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("thumb", "thumb", reader)
                3 -> image = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("image", "image", reader)
                4 -> goldProductId = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("goldProductId", "goldProductId", reader)
                5 -> goldPrice = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("goldPrice", "goldPrice", reader)
                6 -> isUnlock = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isUnlock", "isUnlock", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This holds only when id was read. Example: JSON without "id" leaves mask0 at -1, so the
        // else branch runs and the constructor's own default for id applies. A duplicate key
        // simply overwrites the earlier value and does not change the mask further.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PointsAvatarFrameData(
                id = id!!,
                headimgDecorationId = headimgDecorationId ?:
                        throw Util.missingProperty("headimgDecorationId", "headimgDecorationId",
                        reader),
                thumb = thumb ?: throw Util.missingProperty("thumb", "thumb", reader),
                image = image ?: throw Util.missingProperty("image", "image", reader),
                goldProductId = goldProductId ?: throw Util.missingProperty("goldProductId",
                        "goldProductId", reader),
                goldPrice = goldPrice ?: throw Util.missingProperty("goldPrice", "goldPrice",
                    reader),
                isUnlock = isUnlock ?: throw Util.missingProperty("isUnlock", "isUnlock", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PointsAvatarFrameData> =
                this.constructorRef ?:
                    PointsAvatarFrameData::class.java.getDeclaredConstructor(Long::class.java,
                    Long::class.java, String::class.java, String::class.java, Long::class.java,
                    Int::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it } 
            // Arguments must match the parameter types looked up above: the seven field values,
            // then mask0, then null for the marker. Required fields that are missing still throw
            // before any instance is created.
            return localConstructor.newInstance(
                id,
                headimgDecorationId ?: throw Util.missingProperty("headimgDecorationId",
                        "headimgDecorationId", reader),
                thumb ?: throw Util.missingProperty("thumb", "thumb", reader),
                image ?: throw Util.missingProperty("image", "image", reader),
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
     * Rejects a null value instead of writing JSON null. The output always carries the same seven
     * names that fromJson reads, including id.
     */
    public override fun toJson(writer: JsonWriter, `value`: PointsAvatarFrameData?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, `value`.id)
        writer.name("headimgDecorationId")
        longAdapter.toJson(writer, `value`.headimgDecorationId)
        writer.name("thumb")
        stringAdapter.toJson(writer, `value`.thumb)
        writer.name("image")
        stringAdapter.toJson(writer, `value`.image)
        writer.name("goldProductId")
        longAdapter.toJson(writer, `value`.goldProductId)
        writer.name("goldPrice")
        intAdapter.toJson(writer, `value`.goldPrice)
        writer.name("isUnlock")
        stringAdapter.toJson(writer, `value`.isUnlock)
        writer.endObject()
    }

    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PointsAvatarFrameData").append(')')
    }
}
