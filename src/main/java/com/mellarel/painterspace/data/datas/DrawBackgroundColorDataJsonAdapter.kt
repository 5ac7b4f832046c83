/*
 * Converts DrawBackgroundColorData to and from a JSON object with the keys "id" and "colorList",
 * handing each value to an adapter obtained from the given Moshi instance. fromJson accepts the
 * keys in any order, skips unknown ones and rejects a JSON null for either key. "id" may be
 * absent, and a bitmask records whether it appeared, which decides between the plain constructor
 * and a cached reflective one that fills in defaults. toJson writes both keys in a fixed order and
 * refuses a null value.
 */
package com.mellarel.painterspace.data.datas

import java.lang.reflect.Constructor
import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.Types
import unnamed.Util

@Suppress("unused")
class DrawBackgroundColorDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DrawBackgroundColorData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "colorList")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "colorList")

  // Cached synthetic constructor that applies the defaults of parameters missing from the JSON
  @Volatile
  private var constructorRef: Constructor<DrawBackgroundColorData>? = null

  override fun toString(): String = "GeneratedJsonAdapter(DrawBackgroundColorData)"

  override fun fromJson(reader: JsonReader): DrawBackgroundColorData {
    var id: Int? = 0
    var colorList: List<String>? = null
    // Every bit starts set, and a set bit tells the defaults constructor to use the declared
    // default for that parameter; only bit 0 (id) is ever cleared here.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // Bit 0 cleared: "id" was present
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // colorList has no mask bit, so it stays required: an absent key passes this loop but
        // throws missingProperty below.
        1 -> colorList = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("colorList", "colorList", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only id was tracked, so a mask of exactly 0xfffffffe means every argument came from the JSON
    // and no reflection is needed; for example {"colorList":["a"]} leaves the mask at -1 and takes
    // the else branch.
    if (mask0 == 0xfffffffe.toInt()) {
      return DrawBackgroundColorData(
          id = id as Int,
          colorList = colorList ?: throw Util.missingProperty("colorList", "colorList", reader)
      )
    } else {
      // The first lookup finds the constructor that takes the extra mask int and marker parameter;
      // later calls reuse the cached reference.
      val localConstructor: Constructor<DrawBackgroundColorData> = this.constructorRef
          ?: DrawBackgroundColorData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Passing mask0 = -1 makes the constructor ignore the id argument of 0 and apply the class
      // default instead.
      return localConstructor.newInstance(
          id,
          colorList ?: throw Util.missingProperty("colorList", "colorList", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Writes both keys unconditionally, so output always carries id even when it equals its default.
   */
  override fun toJson(writer: JsonWriter, value: DrawBackgroundColorData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("colorList")
    listOfStringAdapter.toJson(writer, value.colorList)
    writer.endObject()
  }
}
