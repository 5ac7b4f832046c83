/*
 * Converts AvatarDecorationCategoryData.Dressup to and from a JSON object with eleven keys: ten
 * are required and non-null, and repBnu is optional and nullable. The scalars share one adapter
 * per type (Long, String, Int), the two nested lists use list adapters resolved from the supplied
 * Moshi instance, and repBnu has its own nullable String adapter. fromJson records in bit 10 of a
 * mask whether repBnu appeared. It then calls the primary constructor, or a defaults constructor
 * found once by reflection and cached in constructorRef. toJson writes every key in options order.
 */
package com.mellarel.painterspace.data.datas

import java.lang.reflect.Constructor
import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.Types
import unnamed.Util

class AvatarDecorationCategoryData_DressupJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AvatarDecorationCategoryData.Dressup>() {

    /**
     * The position in this list is the index that selectName returns and that the when branches
     * below use. repBnu sits at 10, which is also its constructor position and so its mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "dressupId",
        "image",
        "thumb",
        "layerIndex",
        "isFixed",
        "isMove",
        "seriesDressup",
        "relationDressup",
        "productType",
        "isUnlock",
        "repBnu"
    )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "dressupId")

    /**
     * This adapter is shared by image and thumb, even though it is obtained under the name
     * "image".
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "image")

    /**
     * Shared by layerIndex, isFixed, isMove, productType and isUnlock. All five are read as Int,
     * so the JSON must hold numbers for them.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "layerIndex")

    private val listOfSeriesDressupAdapter: JsonAdapter<List<AvatarDecorationCategoryData.Dressup.SeriesDressup>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AvatarDecorationCategoryData.Dressup.SeriesDressup::class.java
            ), emptySet(), "seriesDressup"
        )

    private val listOfRelationDressupAdapter: JsonAdapter<List<AvatarDecorationCategoryData.Dressup.RelationDressup>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AvatarDecorationCategoryData.Dressup.RelationDressup::class.java
            ), emptySet(), "relationDressup"
        )

    /**
     * Typed String? and called without the null check applied to the other properties, so a JSON
     * null for repBnu is kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "repBnu")

    @Volatile
    private var constructorRef: Constructor<AvatarDecorationCategoryData.Dressup>? = null

    override fun toString(): String {
        // 58 = 21 for "GeneratedJsonAdapter(" + 36 for the type name + 1 for ")".
        return buildString(58) {
            append("GeneratedJsonAdapter(").append("AvatarDecorationCategoryData.Dressup").append(')')
        }
    }

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): AvatarDecorationCategoryData.Dressup {
        reader.beginObject()

        // A null local means that the key has not been seen. Required properties are checked only
        // after the whole object is read, so key order in the JSON does not matter.
        var dressupId: Long? = null
        var image: String? = null
        var thumb: String? = null
        var layerIndex: Int? = null
        var isFixed: Int? = null
        var isMove: Int? = null
        var seriesDressup: List<AvatarDecorationCategoryData.Dressup.SeriesDressup>? = null
        var relationDressup: List<AvatarDecorationCategoryData.Dressup.RelationDressup>? = null
        var productType: Int? = null
        var isUnlock: Int? = null
        var repBnu: String? = null

        // A set bit marks a defaulted property that was absent from the JSON.
        var var_mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each required branch throws on an explicit JSON null instead of storing it. A
                // key that appears twice keeps its last value.
                0 -> dressupId =
                    longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dressupId",
                        "dressupId",
                        reader
                    )

                1 -> image =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "image",
                        "image",
                        reader
                    )

                2 -> thumb =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "thumb",
                        "thumb",
                        reader
                    )

                3 -> layerIndex =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "layerIndex",
                        "layerIndex",
                        reader
                    )

                4 -> isFixed =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isFixed",
                        "isFixed",
                        reader
                    )

                5 -> isMove =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isMove",
                        "isMove",
                        reader
                    )

                6 -> seriesDressup =
                    listOfSeriesDressupAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "seriesDressup",
                        "seriesDressup",
                        reader
                    )

                7 -> relationDressup =
                    listOfRelationDressupAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "relationDressup",
                        "relationDressup",
                        reader
                    )

                8 -> productType =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "productType",
                        "productType",
                        reader
                    )

                9 -> isUnlock =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isUnlock",
                        "isUnlock",
                        reader
                    )

                // repBnu is the only property whose branch touches the mask. It clears the bit
                // even when the value is null, so an explicit null stays null while an absent key
                // gets the declared default.
                10 -> {
                    repBnu = nullableStringAdapter.fromJson(reader)
                    // -1 & 0xfffffbff clears bit 10 (0x400) and leaves -1025, which is -0x401.
                    var_mask = var_mask and 0xfffffbff.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True only when repBnu was read, because no other branch changes the mask.
        if (var_mask == -0x401) {
            // Checks run in constructor order, so if several keys are missing the error names the
            // first one in that order.
            return AvatarDecorationCategoryData.Dressup(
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
                seriesDressup = seriesDressup ?: throw Util.missingProperty(
                    "seriesDressup", "seriesDressup", reader
                ),
                relationDressup = relationDressup ?: throw Util.missingProperty(
                    "relationDressup", "relationDressup", reader
                ),
                productType = productType ?: throw Util.missingProperty(
                    "productType", "productType", reader
                ),
                isUnlock = isUnlock ?: throw Util.missingProperty(
                    "isUnlock", "isUnlock", reader
                ),
                repBnu = repBnu
            )
        } else {
            // Absent properties are filled in by the synthetic defaults constructor.
            var constructor_ = constructorRef

            if (constructor_ == null) {
                // The parameter types are the eleven property types in order, then the Int mask,
                // then the marker type. If Dressup's properties change type or order, this list
                // must change to match, or getDeclaredConstructor throws NoSuchMethodException.
                constructor_ =
                    AvatarDecorationCategoryData.Dressup::class.java.getDeclaredConstructor(
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        List::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }
            }

            // Required properties are still enforced on this path. Only repBnu, passed as null
            // with bit 10 set, takes its default, and the final null fills the marker parameter.
            return constructor_.newInstance(
                dressupId ?: throw Util.missingProperty("dressupId", "dressupId", reader),
                image ?: throw Util.missingProperty("image", "image", reader),
                thumb ?: throw Util.missingProperty("thumb", "thumb", reader),
                layerIndex ?: throw Util.missingProperty(
                    "layerIndex", "layerIndex", reader
                ),
                isFixed ?: throw Util.missingProperty("isFixed", "isFixed", reader),
                isMove ?: throw Util.missingProperty("isMove", "isMove", reader),
                seriesDressup ?: throw Util.missingProperty(
                    "seriesDressup", "seriesDressup", reader
                ),
                relationDressup ?: throw Util.missingProperty(
                    "relationDressup", "relationDressup", reader
                ),
                productType ?: throw Util.missingProperty(
                    "productType", "productType", reader
                ),
                isUnlock ?: throw Util.missingProperty(
                    "isUnlock", "isUnlock", reader
                ),
                repBnu,
                var_mask,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: AvatarDecorationCategoryData.Dressup?,
    ) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        // Writing in options order means that reading the output back visits branches 0 through 10
        // in sequence.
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

        writer.name("seriesDressup")
        // List elements are written by the element adapters that Moshi resolved for SeriesDressup
        // and RelationDressup.
        listOfSeriesDressupAdapter.toJson(writer, value.seriesDressup)

        writer.name("relationDressup")
        listOfRelationDressupAdapter.toJson(writer, value.relationDressup)

        writer.name("productType")
        intAdapter.toJson(writer, value.productType)

        writer.name("isUnlock")
        intAdapter.toJson(writer, value.isUnlock)

        writer.name("repBnu")
        // A null repBnu is emitted or dropped depending on the writer's serializeNulls setting. If
        // it is dropped, reading it back takes the absent path and yields the declared default,
        // not null.
        nullableStringAdapter.toJson(writer, value.repBnu)

        writer.endObject()
    }
}
