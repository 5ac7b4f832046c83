/*
 * Reads and writes DrawPaletteData as a flat JSON object, matching the six names in options and
 * delegating values to shared Int, String and List<String> adapters. fromJson collects each value
 * into a nullable local while scanning keys in any order, then builds the object only after
 * endObject. A JSON null for any key throws at once, and a key never seen throws at construction.
 * toJson mirrors the same six names in declaration order.
 */
package com.mellarel.painterspace.data.datas

import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.Types
import unnamed.Util

@Suppress("unused")
class DrawPaletteDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DrawPaletteData>() {
  /**
   * The index of each name here is the branch number selectName returns in fromJson, so reordering
   * this list requires renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("categoryId", "name", "colorType",
      "colorList", "productType", "isUnlock")

  /**
   * One adapter serves all four Int properties; the property name given here only identifies it in
   * error reporting.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "categoryId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "colorList")

  override fun toString(): String = "GeneratedJsonAdapter(DrawPaletteData)"

  override fun fromJson(reader: JsonReader): DrawPaletteData {
    // A null local means "not seen yet"; if a key repeats in the input, the later value overwrites
    // the earlier one.
    var categoryId: Int? = null
    var name: String? = null
    var colorType: Int? = null
    var colorList: List<String>? = null
    var productType: Int? = null
    var isUnlock: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> categoryId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId",
            "categoryId", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> colorType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colorType",
            "colorType", reader)
        3 -> colorList = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colorList",
            "colorList", reader)
        4 -> productType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productType",
            "productType", reader)
        5 -> isUnlock = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isUnlock",
            "isUnlock", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in parameter order, so when several are absent the error names the
    // first, e.g. categoryId before name.
    return DrawPaletteData(
        categoryId = categoryId ?: throw Util.missingProperty("categoryId", "categoryId", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        colorType = colorType ?: throw Util.missingProperty("colorType", "colorType", reader),
        colorList = colorList ?: throw Util.missingProperty("colorList", "colorList", reader),
        productType = productType ?: throw Util.missingProperty("productType", "productType",
            reader),
        isUnlock = isUnlock ?: throw Util.missingProperty("isUnlock", "isUnlock", reader)
    )
  }

  /**
   * Every property is non-null, so the output always contains all six keys.
   */
  override fun toJson(writer: JsonWriter, value: DrawPaletteData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categoryId")
    intAdapter.toJson(writer, value.categoryId)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("colorType")
    intAdapter.toJson(writer, value.colorType)
    writer.name("colorList")
    listOfStringAdapter.toJson(writer, value.colorList)
    writer.name("productType")
    intAdapter.toJson(writer, value.productType)
    writer.name("isUnlock")
    intAdapter.toJson(writer, value.isUnlock)
    writer.endObject()
  }
}
