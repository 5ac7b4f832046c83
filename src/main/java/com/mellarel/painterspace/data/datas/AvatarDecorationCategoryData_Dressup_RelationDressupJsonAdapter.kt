/*
 * Converts AvatarDecorationCategoryData.Dressup.RelationDressup to and from a JSON object with six
 * required non-null keys and an optional, nullable repBnu. Reading fills nullable locals, skips
 * unknown names, and records in bit 6 of a mask whether repBnu appeared. The primary constructor
 * is used when it did; otherwise a defaults constructor, found by reflection and cached in
 * constructorRef, supplies repBnu's declared default. Writing emits all seven keys in options
 * order.
 */
package com.mellarel.painterspace.data.datas

import java.lang.reflect.Constructor
import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.Util

class AvatarDecorationCategoryData_Dressup_RelationDressupJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AvatarDecorationCategoryData.Dressup.RelationDressup>() {

    /**
     * Indices 0 to 6 match the when branches below. repBnu is index 6, which is also its
     * constructor position and so its mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "dressupId",
        "image",
        "thumb",
        "layerIndex",
        "isFixed",
        "isMove",
        "repBnu"
    )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "dressupId")

    /**
     * Shared by image and thumb.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "image")

    /**
     * Shared by layerIndex, isFixed and isMove, so the JSON must hold numbers for all three.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "layerIndex")

    /**
     * Called without a null check, so a JSON null for repBnu is stored as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "repBnu")

    @Volatile
    private var constructorRef: Constructor<AvatarDecorationCategoryData.Dressup.RelationDressup>? =
        null

    override fun toString(): String {
        // 74 = 21 for "GeneratedJsonAdapter(" + 52 for the type name + 1 for ")".
        return buildString(74) {
            append("GeneratedJsonAdapter(").append("AvatarDecorationCategoryData.Dressup.RelationDressup").append(')')
        }
    }

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): AvatarDecorationCategoryData.Dressup.RelationDressup {
        reader.beginObject()

        var dressupId: Long? = null
        var image: String? = null
        var thumb: String? = null
        var layerIndex: Int? = null
        var isFixed: Int? = null
        var isMove: Int? = null
        var repBnu: String? = null

        // A set bit marks a defaulted property that was absent from the JSON.
        var var_mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null throws here, and a repeated key keeps its last value. A key
                    // that never appears is reported only after the loop.
                    dressupId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dressupId", "dressupId", reader
                    )
                }

                1 -> {
                    image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "image", "image", reader
                    )
                }

                2 -> {
                    thumb = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "thumb", "thumb", reader
                    )
                }

                3 -> {
                    layerIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "layerIndex", "layerIndex", reader
                    )
                }

                4 -> {
                    isFixed = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isFixed", "isFixed", reader
                    )
                }

                5 -> {
                    isMove = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isMove", "isMove", reader
                    )
                }

                6 -> {
                    // The bit is cleared even when the value is null, so an explicit null survives
                    // while an absent key gets the default.
                    repBnu = nullableStringAdapter.fromJson(reader)
                    // -1 & 0xffffffbf clears bit 6 (0x40) and leaves -65.
                    var_mask = var_mask and 0xffffffbf.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equals -65 only when repBnu was read, because no other branch changes the mask.
        if (var_mask == 0xffffffbf.toInt()) {
            // Required properties are checked in constructor order, so the first missing one in
            // that order is named in the error.
            return AvatarDecorationCategoryData.Dressup.RelationDressup(
                dressupId = dressupId ?: throw Util.missingProperty(
                    "dressupId", "dressupId", reader
                ),
                image = image ?: throw Util.missingProperty("image", "image", reader),
                thumb = thumb ?: throw Util.missingProperty("thumb", "thumb", reader),
                layerIndex = layerIndex ?: throw Util.missingProperty(
                    "layerIndex", "layerIndex", reader
                ),
                isFixed = isFixed ?: throw Util.missingProperty("isFixed", "isFixed", reader),
                isMove = isMove ?: throw Util.missingProperty("isMove", "isMove", reader),
                repBnu = repBnu
            )
        } else {
            // Absent properties are filled in by the synthetic defaults constructor.
            var constructor_ = constructorRef

            if (constructor_ == null) {
                // The parameter types are the seven property types in order, then the Int mask,
                // then the marker type. This list must follow any change to RelationDressup's
                // properties, or getDeclaredConstructor throws NoSuchMethodException.
                constructor_ =
                    AvatarDecorationCategoryData.Dressup.RelationDressup::class.java.getDeclaredConstructor(
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }
            }

            // The six required properties are still enforced here. repBnu goes in as null with bit
            // 6 set, so the default replaces it, and the final null fills the marker parameter.
            return constructor_.newInstance(
                dressupId ?: throw Util.missingProperty("dressupId", "dressupId", reader),
                image ?: throw Util.missingProperty("image", "image", reader),
                thumb ?: throw Util.missingProperty("thumb", "thumb", reader),
                layerIndex ?: throw Util.missingProperty(
                    "layerIndex", "layerIndex", reader
                ),
                isFixed ?: throw Util.missingProperty("isFixed", "isFixed", reader),
                isMove ?: throw Util.missingProperty("isMove", "isMove", reader),
                repBnu,
                var_mask,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: AvatarDecorationCategoryData.Dressup.RelationDressup?,
    ) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("dressupId")
        longAdapter.toJson(writer, value.dressupId)

        writer.name("image")
        stringAdapter.toJson(writer, value.image)

        writer.name("thumb")
        stringAdapter.toJson(writer, value.thumb)

        writer.name("layerIndex")
        intAdapter.toJson(writer, value.layerIndex)

        writer.name("isFixed")
        intAdapter.toJson(writer, value.isFixed)

        writer.name("isMove")
        intAdapter.toJson(writer, value.isMove)

        writer.name("repBnu")
        // Whether a null repBnu is written or dropped depends on the writer's serializeNulls
        // setting. A dropped value reads back as the declared default.
        nullableStringAdapter.toJson(writer, value.repBnu)

        writer.endObject()
    }
}
