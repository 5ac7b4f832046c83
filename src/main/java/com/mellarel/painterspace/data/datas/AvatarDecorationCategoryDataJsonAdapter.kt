/*
 * Converts AvatarDecorationCategoryData to and from a JSON object through Moshi. Each field goes
 * through a shared primitive, list or BrushList adapter, obtained once from the Moshi instance at
 * construction. fromJson gathers fields into nullable locals in whatever key order they arrive and
 * rejects explicit nulls as they appear. It then builds the object, failing on missing required
 * keys and defaulting id, brushList and avatarCategoryId. toJson writes all ten keys, including
 * the database id and avatarCategoryId, in a fixed order.
 */
package com.mellarel.painterspace.data.datas

import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.Types
import unnamed.Util
import java.io.IOException

class AvatarDecorationCategoryDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<AvatarDecorationCategoryData>() {
    /**
     * The order of keys here fixes the indices that selectName returns and that the when branches
     * in fromJson match. Inserting or reordering a name must be mirrored there. A key not in this
     * list yields -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "categoryId",
            "categoryPreview",
            "isClear",
            "isSupportCancel",
            "isBg",
            "isBrush",
            "dressupList",
            "brushList",
            "avatarCategoryId",
        )

    /**
     * One Long adapter serves id, categoryId and avatarCategoryId, and the Int adapter below
     * serves all four flag fields. The last argument names the field for Moshi's lookup.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "categoryPreview")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "isClear")

    /**
     * Built with Types.newParameterizedType so that Moshi resolves the element type Dressup rather
     * than an untyped List.
     */
    private val listOfDressupAdapter: JsonAdapter<List<AvatarDecorationCategoryData.Dressup>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AvatarDecorationCategoryData.Dressup::class.java
            ),
            emptySet(),
            "dressupList",
        )

    private val brushListAdapter: JsonAdapter<AvatarDecorationCategoryData.BrushList> =
        moshi.adapter(
            AvatarDecorationCategoryData.BrushList::class.java,
            emptySet(),
            "brushList",
        )

    /**
     * Expects the reader to be at the start of an object and leaves it just past the matching end.
     * Read failures and the Util exceptions propagate to the caller.
     */
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AvatarDecorationCategoryData {
        // Nullable locals let the code tell an absent key, which is still null after the loop,
        // from a present one. A repeated key simply overwrites the earlier value.
        var id: Long? = null
        var categoryId: Long? = null
        var categoryPreview: String? = null
        var isClear: Int? = null
        var isSupportCancel: Int? = null
        var isBg: Int? = null
        var isBrush: Int? = null
        var dressupList: List<AvatarDecorationCategoryData.Dressup>? = null
        var brushList: AvatarDecorationCategoryData.BrushList? = null
        var avatarCategoryId: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, at read time, with unexpectedNull.
                    // The same check follows every known key.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    categoryId = longAdapter.fromJson(reader)
                    if (categoryId == null) {
                        throw Util.unexpectedNull("categoryId", "categoryId", reader)
                    }
                }

                2 -> {
                    categoryPreview = stringAdapter.fromJson(reader)
                    if (categoryPreview == null) {
                        throw Util.unexpectedNull(
                            "categoryPreview",
                            "categoryPreview",
                            reader
                        )
                    }
                }

                3 -> {
                    isClear = intAdapter.fromJson(reader)
                    if (isClear == null) {
                        throw Util.unexpectedNull("isClear", "isClear", reader)
                    }
                }

                4 -> {
                    isSupportCancel = intAdapter.fromJson(reader)
                    if (isSupportCancel == null) {
                        throw Util.unexpectedNull("isSupportCancel", "isSupportCancel", reader)
                    }
                }

                5 -> {
                    isBg = intAdapter.fromJson(reader)
                    if (isBg == null) {
                        throw Util.unexpectedNull("isBg", "isBg", reader)
                    }
                }

                6 -> {
                    isBrush = intAdapter.fromJson(reader)
                    if (isBrush == null) {
                        throw Util.unexpectedNull("isBrush", "isBrush", reader)
                    }
                }

                7 -> {
                    dressupList = listOfDressupAdapter.fromJson(reader)
                    if (dressupList == null) {
                        throw Util.unexpectedNull("dressupList", "dressupList", reader)
                    }
                }

                8 -> {
                    brushList = brushListAdapter.fromJson(reader)
                    if (brushList == null) {
                        throw Util.unexpectedNull("brushList", "brushList", reader)
                    }
                }

                9 -> {
                    avatarCategoryId = longAdapter.fromJson(reader)
                    if (avatarCategoryId == null) {
                        throw Util.unexpectedNull(
                            "avatarCategoryId",
                            "avatarCategoryId",
                            reader
                        )
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed, or the next selectName would
                    // read the stray value as a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys that never appeared throw missingProperty only here, after the whole
        // object has been read. For example, an object with every key except isBg fails on isBg.
        // An object lacking only id, brushList and avatarCategoryId yields id 0L, an empty colour
        // list and avatarCategoryId 0L.
        val result = AvatarDecorationCategoryData(
            id = id ?: 0L,
            categoryId = categoryId ?: throw Util.missingProperty(
                "categoryId",
                "categoryId",
                reader
            ),
            categoryPreview = categoryPreview ?: throw Util.missingProperty(
                "categoryPreview",
                "categoryPreview",
                reader
            ),
            isClear = isClear ?: throw Util.missingProperty("isClear", "isClear", reader),
            isSupportCancel = isSupportCancel ?: throw Util.missingProperty(
                "isSupportCancel",
                "isSupportCancel",
                reader
            ),
            isBg = isBg ?: throw Util.missingProperty("isBg", "isBg", reader),
            isBrush = isBrush ?: throw Util.missingProperty("isBrush", "isBrush", reader),
            dressupList = dressupList ?: throw Util.missingProperty(
                "dressupList",
                "dressupList",
                reader
            ),
            brushList = brushList ?: AvatarDecorationCategoryData.BrushList()
        )
        // avatarCategoryId is not a constructor parameter, so it can only be set on the built
        // instance. When the key is absent, the initial 0L stays.
        result.avatarCategoryId = avatarCategoryId ?: result.avatarCategoryId
        return result
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: AvatarDecorationCategoryData?) {
        // This adapter accepts non-null values only. Callers that must write null have to wrap it
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written on each call, so fromJson finds all of them in this output, and id
        // and avatarCategoryId come back with the values written.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("categoryId")
        longAdapter.toJson(writer, value.categoryId)
        writer.name("categoryPreview")
        stringAdapter.toJson(writer, value.categoryPreview)
        writer.name("isClear")
        intAdapter.toJson(writer, value.isClear)
        writer.name("isSupportCancel")
        intAdapter.toJson(writer, value.isSupportCancel)
        writer.name("isBg")
        intAdapter.toJson(writer, value.isBg)
        writer.name("isBrush")
        intAdapter.toJson(writer, value.isBrush)
        writer.name("dressupList")
        listOfDressupAdapter.toJson(writer, value.dressupList)
        writer.name("brushList")
        brushListAdapter.toJson(writer, value.brushList)
        writer.name("avatarCategoryId")
        longAdapter.toJson(writer, value.avatarCategoryId)
        writer.endObject()
    }

    /**
     * A fixed label that identifies this adapter when printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(AvatarDecorationCategoryData)"
    }
}
