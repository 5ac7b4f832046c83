/*
 * Reads and writes UserPreferencesData as a JSON object with three required keys, using a separate
 * Moshi adapter for each property type: Long for headimgDecorationId, String for
 * headimgDecorationImage and Int for gold. fromJson gathers the values in any order into nullable
 * locals and skips unknown keys. It throws on a null value or a missing key, and builds the object
 * only after the whole JSON object has been read. toJson writes the keys in declaration order and
 * rejects a null object.
 */
package com.mellarel.painterspace.data.datas

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader

@Suppress("unused")
class UserPreferencesDataJsonAdapter(
  moshi: Moshi
): JsonAdapter<UserPreferencesData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("headimgDecorationId",
      "headimgDecorationImage", "gold")

  /**
   * The Long adapter lets headimgDecorationId accept values beyond Int range, such as 3000000000,
   * which the Int adapter used for gold would fail on.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "headimgDecorationId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "headimgDecorationImage")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "gold")

  override fun fromJson(reader: JsonReader): UserPreferencesData {
    var headimgDecorationId: Long? = null
    var headimgDecorationImage: String? = null
    var gold: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for headimgDecorationId throws here rather than defaulting to 0.
        0 -> headimgDecorationId = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("headimgDecorationId", "headimgDecorationId", reader)
        1 -> headimgDecorationImage = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("headimgDecorationImage", "headimgDecorationImage", reader)
        2 -> gold = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gold", "gold", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported in constructor order, so for {"gold":1} the error names
    // headimgDecorationId, not headimgDecorationImage.
    return UserPreferencesData(
        headimgDecorationId = headimgDecorationId ?: throw
            Util.missingProperty("headimgDecorationId", "headimgDecorationId", reader),
        headimgDecorationImage = headimgDecorationImage ?: throw
            Util.missingProperty("headimgDecorationImage", "headimgDecorationImage", reader),
        gold = gold ?: throw Util.missingProperty("gold", "gold", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UserPreferencesData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("headimgDecorationId")
    longAdapter.toJson(writer, value.headimgDecorationId)
    writer.name("headimgDecorationImage")
    stringAdapter.toJson(writer, value.headimgDecorationImage)
    writer.name("gold")
    intAdapter.toJson(writer, value.gold)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("UserPreferencesData").append(')') }
}
