/*
 * Converts AvatarDecorationCategoryData.BrushList to and from a JSON object with one key,
 * "colorList", and hands each list element to the List<Color> adapter that the supplied Moshi
 * instance resolves. fromJson records in a bit mask whether the key appeared. It then uses either
 * the plain constructor or a defaults constructor, which is found by reflection on first use and
 * cached in constructorRef. toJson always writes the key, so its output reads back through the
 * plain-constructor path.
 */
package com.mellarel.painterspace.data.datas

import java.lang.reflect.Constructor
import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.Types
import unnamed.Util

class AvatarDecorationCategoryData_BrushListJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AvatarDecorationCategoryData.BrushList>() {

    private val options: JsonReader.Options = JsonReader.Options.of("colorList")

    private val listOfColorAdapter: JsonAdapter<List<AvatarDecorationCategoryData.BrushList.Color>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AvatarDecorationCategoryData.BrushList.Color::class.java
            ), emptySet(), "colorList"
        )

    @Volatile
    private var constructorRef: Constructor<AvatarDecorationCategoryData.BrushList>? = null

    override fun toString(): String {
        // The capacity of 60 is the exact result length: 21 for "GeneratedJsonAdapter(", 38 for
        // the type name and 1 for ")".
        return buildString(60) {
            append("GeneratedJsonAdapter(").append("AvatarDecorationCategoryData.BrushList").append(')')
        }
    }

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): AvatarDecorationCategoryData.BrushList {
        reader.beginObject()

        var colorList: List<AvatarDecorationCategoryData.BrushList.Color>? = null

        // A set bit marks a defaulted property that was absent from the JSON.
        var var_mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here, not treated as absent. A repeated
                    // key overwrites the earlier list.
                    colorList = listOfColorAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull(
                                "colorList",
                                "colorList",
                                reader
                            )
                    // Clearing bit 0 turns -1 into -1 & 0xFFFFFFFE = -2.
                    var_mask = var_mask and 0xFFFFFFFE.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -0x2 means that only bit 0 was cleared, so colorList was read and colorList!! cannot
        // fail.
        if (var_mask == -0x2) {
            return AvatarDecorationCategoryData.BrushList(
                colorList!!
            )
        } else {
            // Absent properties are filled in by the synthetic defaults constructor.
            var constructor_ = constructorRef

            if (constructor_ == null) {
                constructor_ =
                    AvatarDecorationCategoryData.BrushList::class.java.getDeclaredConstructor(
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }
            }

            // colorList is null here and bit 0 is still set, so the constructor applies the
            // declared default. The trailing null fills the marker parameter.
            return constructor_.newInstance(
                colorList,
                var_mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AvatarDecorationCategoryData.BrushList?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("colorList")
        listOfColorAdapter.toJson(writer, value.colorList)

        writer.endObject()
    }
}
