/*
 * Converts a JSON object to and from PaletteData using three delegate adapters: one for String,
 * one for a list of strings and one for int. fromJson stores each recognised key in a nullable
 * local and builds the object only after the whole object has been read. A key with an explicit
 * null fails at once, while a key that is absent fails at construction. toJson writes all seven
 * keys in a fixed order. The delegates are fetched once in the constructor and reused on every
 * call.
 */
package com.mellarel.painterspace.data.datas

import unnamed.AdapterRegistry
import unnamed.JsonAdapter
import unnamed.JsonErrors
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.SetUtils
import unnamed.TypeUtils

class PaletteDataJsonAdapter(
    registry: AdapterRegistry
) : JsonAdapter<PaletteData>() {
    /**
     * The position of each name is the branch index used in fromJson; for example "paletteList" is
     * 4 and goes to listOfStringAdapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "categoryId",
        "name",
        "color",
        "paletteType",
        "paletteList",
        "productType",
        "isUnlock"
    )
    /**
     * Shared by categoryId, name, color and paletteType.
     */
    private val stringAdapter: JsonAdapter<String> =
        registry.adapter(String::class.java, SetUtils.emptySet(), "categoryId")

    /**
     * MutableList::class.java is java.util.List, so this asks the registry for an adapter of
     * List<String>, which matches the field's declared type.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        registry.adapter(
            TypeUtils.newParameterizedType(
                MutableList::class.java,
                String::class.java
            ), SetUtils.emptySet(), "paletteList"
        )

    /**
     * javaPrimitiveType gives the primitive int class, and for Int it is never null, so the !!
     * cannot throw; both productType and isUnlock use this adapter.
     */
    private val intAdapter: JsonAdapter<Int> =
        registry.adapter(Int::class.javaPrimitiveType!!, SetUtils.emptySet(), "productType")

    override fun fromJson(reader: JsonReader): PaletteData {
        reader.beginObject()
        var categoryId: String? = null
        var name: String? = null
        var color: String? = null
        var paletteType: String? = null
        var paletteList: List<String>? = null
        var productType: Int? = null
        // The locals are nullable even for the Int fields, so that a missing key can be told apart
        // from a value of 0.
        var isUnlock: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key has its name and its whole value skipped, including any
                    // nested arrays or objects.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> categoryId = stringAdapter.read(reader) ?: throw JsonErrors.unexpectedNull(
                    "categoryId",
                    "categoryId",
                    reader
                )

                1 -> name = stringAdapter.read(reader) ?: throw JsonErrors.unexpectedNull(
                    "name", "name", reader
                )

                2 -> color = stringAdapter.read(reader) ?: throw JsonErrors.unexpectedNull(
                    "color", "color", reader
                )

                3 -> paletteType = stringAdapter.read(reader) ?: throw JsonErrors.unexpectedNull(
                    "paletteType", "paletteType", reader
                )

                // Only a null list throws; an empty JSON array is accepted and gives an empty
                // list.
                4 -> paletteList = listOfStringAdapter.read(reader) ?: throw JsonErrors.unexpectedNull(
                    "paletteList", "paletteList", reader
                )

                // A JSON null throws here, so a missing productType never becomes 0.
                5 -> productType = intAdapter.read(reader) ?: throw JsonErrors.unexpectedNull(
                    "productType", "productType", reader
                )

                6 -> isUnlock = intAdapter.read(reader) ?: throw JsonErrors.unexpectedNull(
                    "isUnlock", "isUnlock", reader
                )
            }
        }
        reader.endObject()
        // Each field still null at this point had no key at all, and the first one missing in
        // argument order is the one reported.
        return PaletteData(
            categoryId = categoryId ?: throw JsonErrors.missingProperty(
                "categoryId", "categoryId", reader
            ),
            name = name ?: throw JsonErrors.missingProperty(
                "name", "name", reader
            ),
            color = color ?: throw JsonErrors.missingProperty(
                "color", "color", reader
            ),
            paletteType = paletteType ?: throw JsonErrors.missingProperty(
                "paletteType", "paletteType", reader
            ),
            paletteList = paletteList ?: throw JsonErrors.missingProperty(
                "paletteList", "paletteList", reader
            ),
            productType = productType ?: throw JsonErrors.missingProperty(
                "productType", "productType", reader
            ),
            isUnlock = isUnlock ?: throw JsonErrors.missingProperty(
                "isUnlock", "isUnlock", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, data: PaletteData?) {
        if (data == null) {
            // A null PaletteData cannot be written directly; the message points to nullSafe for
            // nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categoryId")
        stringAdapter.write(writer, data.categoryId)
        writer.name("name")
        stringAdapter.write(writer, data.name)
        writer.name("color")
        stringAdapter.write(writer, data.color)
        writer.name("paletteType")
        stringAdapter.write(writer, data.paletteType)
        writer.name("paletteList")
        // The list is written through its own adapter, which emits a JSON array of strings.
        listOfStringAdapter.write(writer, data.paletteList)
        writer.name("productType")
        intAdapter.write(writer, data.productType)
        writer.name("isUnlock")
        intAdapter.write(writer, data.isUnlock)
        writer.endObject()
    }

    override fun toString(): String {
        // 33 is only the builder's starting capacity; the text is
        // "GeneratedJsonAdapter(PaletteData)".
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("PaletteData").append(')')
        }
    }

}
