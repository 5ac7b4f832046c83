/*
 * Converts GlobalConfigData.ExclusionLayerIndexConf to and from a JSON object with the keys
 * layerIndex and exclusionlayerIndex, using an Int adapter and a List<Int> adapter taken from
 * Moshi. fromJson collects both values in any order and ignores unknown keys; it fails unless both
 * were present and non-null. toJson writes them back in that same order.
 */
package com.mellarel.painterspace.data.datas

import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.Types
import unnamed.Util

class GlobalConfigData_ExclusionLayerIndexConfJsonAdapter(moshi: Moshi) : JsonAdapter<GlobalConfigData.ExclusionLayerIndexConf>() {

    private val options: JsonReader.Options = JsonReader.Options.of("layerIndex", "exclusionlayerIndex")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "layerIndex")

    /**
     * The element type is the boxed Integer class because a generic List type argument cannot be a
     * primitive.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter( Types.newParameterizedType(List::class.java,
        Int::class.javaObjectType),
        emptySet(), "exclusionlayerIndex")

    override fun fromJson(reader: JsonReader): GlobalConfigData.ExclusionLayerIndexConf  {
        var layerIndex: Int? = null
        var exclusionlayerIndex: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means an unknown key, which is skipped with its value; for a repeated key the
            // last value read is kept.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    layerIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layerIndex", "layerIndex", reader)
                }
                1 -> {
                    exclusionlayerIndex = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "exclusionlayerIndex", "exclusionlayerIndex", reader)
                }
            }
        }
        reader.endObject()
        // Both properties are required: an object lacking either key, such as {"layerIndex": 3},
        // ends in missingProperty only after the whole object has been consumed.
        if (layerIndex == null) {
            throw Util.missingProperty("layerIndex", "layerIndex", reader)
        }
        if (exclusionlayerIndex == null) {
            throw Util.missingProperty("exclusionlayerIndex", "exclusionlayerIndex", reader)
        }
        return GlobalConfigData.ExclusionLayerIndexConf (layerIndex = layerIndex, exclusionlayerIndex = exclusionlayerIndex)
    }

    override fun toJson(writer: JsonWriter, value_: GlobalConfigData.ExclusionLayerIndexConf?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("layerIndex")
        intAdapter.toJson(writer, value_.layerIndex)
        writer.name("exclusionlayerIndex")
        listOfIntAdapter.toJson(writer, value_.exclusionlayerIndex)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GlobalConfigData.ExclusionLayerIndexConf)"
    }
}
