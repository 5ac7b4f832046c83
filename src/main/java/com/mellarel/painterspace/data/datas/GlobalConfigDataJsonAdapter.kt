/*
 * Converts GlobalConfigData to and from JSON with Moshi, delegating popupType to an Int adapter
 * and exclusionLayerIndexConf to a list adapter. fromJson records in a bit mask whether the list
 * was present. It then calls either the primary constructor or Kotlin's synthetic defaults
 * constructor, which it finds by reflection and caches. toJson writes both keys in a fixed order.
 */
package com.mellarel.painterspace.data.datas

import java.lang.reflect.Constructor
import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.Types
import unnamed.Util

class GlobalConfigDataJsonAdapter(moshi: Moshi) : JsonAdapter<GlobalConfigData>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("popupType", "exclusionLayerIndexConf")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "popupType")

    private val listOfExclusionLayerIndexConfAdapter: JsonAdapter<List<GlobalConfigData.ExclusionLayerIndexConf>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                GlobalConfigData.ExclusionLayerIndexConf::class.java
            ), emptySet(), "exclusionLayerIndexConf"
        )

    @Volatile
    private var constructorRef: Constructor<GlobalConfigData>? = null

    override fun fromJson(reader: JsonReader): GlobalConfigData {
        var popupType: Int? = null
        var exclusionLayerIndexConf: List<GlobalConfigData.ExclusionLayerIndexConf>? = null
        // Bit 1 is cleared once exclusionLayerIndexConf has been read; otherwise its default value is used
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key yields -1 and is skipped along with its value; a repeated key
            // replaces the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    popupType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "popupType", "popupType", reader
                    )
                }

                1 -> {
                    exclusionLayerIndexConf =
                        listOfExclusionLayerIndexConfAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "exclusionLayerIndexConf", "exclusionLayerIndexConf", reader
                        )
                    // -1 is 0xffffffff; the AND clears only bit 1, leaving 0xfffffffd even if the
                    // key appears several times.
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Only bit 1 is ever cleared, so this is true exactly when the list was read; the list is
        // then non-null and the cast below holds.
        if (mask == 0xfffffffd.toInt()) {
            if (popupType == null) {
                throw Util.missingProperty("popupType", "popupType", reader)
            }
            return GlobalConfigData(
                popupType,
                exclusionLayerIndexConf as List<GlobalConfigData.ExclusionLayerIndexConf>
            )
        }
        // Reached when the list is absent: for example, {"popupType": 2} leaves mask at -1. The
        // parameter types (Int, List, Int mask, marker) match Kotlin's synthetic constructor that
        // takes a mask and a marker.
        @Suppress("UNCHECKED_CAST")
        val constructorReference: Constructor<GlobalConfigData> =
            this.constructorRef ?: GlobalConfigData::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        if (popupType == null) {
            throw Util.missingProperty("popupType", "popupType", reader)
        }
        // With bit 1 set in mask, that constructor substitutes the declared default for the null
        // list; the trailing null fills the marker argument.
        return constructorReference.newInstance(
            popupType,
            exclusionLayerIndexConf,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: GlobalConfigData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("popupType")
        intAdapter.toJson(writer, value_.popupType)

        writer.name("exclusionLayerIndexConf")
        listOfExclusionLayerIndexConfAdapter.toJson(writer, value_.exclusionLayerIndexConf)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GlobalConfigData)"
    }
}
