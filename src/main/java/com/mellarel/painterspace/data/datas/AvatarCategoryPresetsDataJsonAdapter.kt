/*
 * Converts AvatarCategoryPresetsData to and from JSON with Moshi, using one Long adapter plus
 * adapters for a list and a list of lists of DressupPlan. fromJson records in a bitmask which of
 * the three constructor parameters appeared. It builds the object directly when all three did, and
 * otherwise through the cached reflective defaults constructor. subjectId is not a constructor
 * parameter, so it is assigned on the built object afterwards. toJson writes all four fields, with
 * subjectId last.
 */
package com.mellarel.painterspace.data.datas

import java.lang.reflect.Constructor
import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.Types
import unnamed.Util

class AvatarCategoryPresetsDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AvatarCategoryPresetsData>() {
    /**
     * selectName returns a key's index in this list, and the when branches in fromJson match on
     * that index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "initialDressupIdsPlan",
            "randomDressupIdsPlan", "subjectId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val listOfDressupPlanAdapter: JsonAdapter<List<AvatarCategoryPresetsData.DressupPlan>>
            =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            AvatarCategoryPresetsData.DressupPlan::class.java), emptySet(),
            "initialDressupIdsPlan")

    private val listOfListOfDressupPlanAdapter:
            JsonAdapter<List<List<AvatarCategoryPresetsData.DressupPlan>>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            Types.newParameterizedType(List::class.java,
            AvatarCategoryPresetsData.DressupPlan::class.java)), emptySet(),
            "randomDressupIdsPlan")

    /**
     * Holds the defaults constructor after its first lookup so that later reads skip reflection.
     */
    @Volatile
    private var constructorRef: Constructor<AvatarCategoryPresetsData>? = null

    override fun fromJson(reader: JsonReader): AvatarCategoryPresetsData {
        var id: Long? = 0L // default value
        var initialDressupIdsPlan: List<AvatarCategoryPresetsData.DressupPlan>? = null
        var randomDressupIdsPlan: List<List<AvatarCategoryPresetsData.DressupPlan>>? = null
        var subjectId: Long? = null

        // Bits 0, 1 and 2 stand for id, initialDressupIdsPlan and randomDressupIdsPlan, and each
        // is cleared when its key is read. subjectId has no bit because it is not a constructor
        // parameter.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    initialDressupIdsPlan = listOfDressupPlanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("initialDressupIdsPlan", "initialDressupIdsPlan",
                        reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    randomDressupIdsPlan = listOfListOfDressupPlanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("randomDressupIdsPlan", "randomDressupIdsPlan",
                        reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> subjectId = longAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("subjectId", "subjectId", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means all three bits are cleared. Example: JSON with only id and
        // initialDressupIdsPlan leaves mask at 0xfffffffc, so bit 2 stays set and the defaults
        // constructor gives randomDressupIdsPlan an empty list.
        if (mask == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AvatarCategoryPresetsData(
                    id!!,
                    initialDressupIdsPlan!!,
                    randomDressupIdsPlan!!
            ).apply {
                // A subjectId read from JSON replaces the property; when the key was absent, the
                // property keeps its initial 0.
                this.subjectId = subjectId ?: this.subjectId
            }
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AvatarCategoryPresetsData> = this.constructorRef
                ?: AvatarCategoryPresetsData::class.java.getDeclaredConstructor(Long::class.java,
                List::class.java, List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // Missing keys need no check here because every constructor parameter has a default,
            // and the final null fills the marker parameter.
            return localConstructor.newInstance(
                id,
                initialDressupIdsPlan,
                randomDressupIdsPlan,
                mask,
                null
            ).apply {
                // Same rule as the direct path: an absent subjectId leaves the property at 0.
                this.subjectId = subjectId ?: this.subjectId
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: AvatarCategoryPresetsData?) {
        // Nullable values must be wrapped with nullSafe(), as the message says. This adapter
        // itself never writes JSON null for the whole object.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("initialDressupIdsPlan")
        listOfDressupPlanAdapter.toJson(writer, value.initialDressupIdsPlan)
        writer.name("randomDressupIdsPlan")
        listOfListOfDressupPlanAdapter.toJson(writer, value.randomDressupIdsPlan)
        writer.name("subjectId")
        longAdapter.toJson(writer, value.subjectId)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("AvatarCategoryPresetsData").append(')') }
}
