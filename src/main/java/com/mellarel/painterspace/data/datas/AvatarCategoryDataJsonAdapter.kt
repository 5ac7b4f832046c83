/*
 * Converts AvatarCategoryData to and from JSON with Moshi, handing each field to a Long, String or
 * List<String> adapter taken once from the Moshi instance. fromJson scans the object's keys and
 * records in a bitmask which defaulted parameters (id, thumbList) appeared. It then either calls
 * the constructor directly or reflectively invokes the defaults constructor, whose lookup it
 * caches. toJson writes all six fields in a fixed order. Unknown keys are skipped, while explicit
 * nulls and missing required keys throw.
 */
package com.mellarel.painterspace.data.datas

import java.lang.reflect.Constructor
import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.Types
import unnamed.Util

class AvatarCategoryDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AvatarCategoryData>() {
    /**
     * The position of each key here is the index selectName returns in fromJson, so reordering
     * this list requires renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "subjectId", "name",
            "description", "preview", "thumbList")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "thumbList")

    /**
     * Holds the looked-up defaults constructor so that later calls skip reflection. Volatile makes
     * a stored reference visible to other threads; if two threads race, each looks it up and
     * stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AvatarCategoryData>? = null

    override fun fromJson(reader: JsonReader): AvatarCategoryData {
        // id starts at 0L, matching the class default, so it can be passed to either constructor
        // path even when the key is absent. The other fields stay null until they are read.
        var id: Long? = 0L // default value
        var subjectId: Long? = null
        var name: String? = null
        var description: String? = null
        var preview: String? = null
        var thumbList: List<String>? = null

        // Every bit starts set, and bit 0 (id) and bit 5 (thumbList) are cleared when their keys
        // are read. A bit that is still set tells the defaults constructor to use that parameter's
        // default value.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> subjectId = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("subjectId", "subjectId", reader)

                2 -> name = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("name", "name", reader)

                3 -> description = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("description", "description", reader)

                4 -> preview = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("preview", "preview", reader)

                5 -> {
                    thumbList = listOfStringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("thumbList", "thumbList", reader)
                    mask = mask and 0xffffffdf.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffde is all bits set except bits 0 and 5, meaning both id and thumbList were
        // present. Example: an object without thumbList leaves mask at 0xfffffffe, so the else
        // branch runs and thumbList becomes an empty list.
        if (mask == 0xffffffde.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AvatarCategoryData(
                id = id!!,
                subjectId = subjectId ?: throw Util.missingProperty("subjectId", "subjectId", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                description = description ?: throw Util.missingProperty("description",
                        "description", reader),
                preview = preview ?: throw Util.missingProperty("preview", "preview", reader),
                thumbList = thumbList!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AvatarCategoryData> = this.constructorRef ?:
            AvatarCategoryData::class.java.getDeclaredConstructor(Long::class.java,
                Long::class.java, String::class.java, String::class.java, String::class.java,
                List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // Arguments follow the constructor's parameter order, then the mask, then null for the
            // marker parameter. subjectId, name, description and preview still throw
            // missingProperty if their keys were absent.
            return localConstructor.newInstance(
                id,
                subjectId ?: throw Util.missingProperty("subjectId", "subjectId", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                description ?: throw Util.missingProperty("description", "description", reader),
                preview ?: throw Util.missingProperty("preview", "preview", reader),
                thumbList,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AvatarCategoryData?) {
        // A null value is rejected here rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("subjectId")
        longAdapter.toJson(writer, value.subjectId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("preview")
        stringAdapter.toJson(writer, value.preview)
        writer.name("thumbList")
        listOfStringAdapter.toJson(writer, value.thumbList)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("AvatarCategoryData").append(')') }
}
