/*
 * Converts UploadBannerData to and from a JSON object with the keys bannerId, name, preview,
 * galleryType and isOkUpload, using Moshi's streaming reader and writer. fromJson matches each key
 * against a prebuilt options table and parses its value with a shared Int or String adapter into a
 * local nullable slot. It builds the data class only after the closing brace, so the order of keys
 * in the input does not matter. toJson writes the same five keys in a fixed order. A JSON null
 * value, a missing key or a null object passed to toJson each raise an exception.
 */
package com.mellarel.painterspace.data.datas

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader

@Suppress("unused")
class UploadBannerDataJsonAdapter(
  moshi: Moshi
): JsonAdapter<UploadBannerData>() {
  /**
   * The position of each name in this list is the index selectName returns, so the order here must
   * match the numbered branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bannerId", "name", "preview",
      "galleryType", "isOkUpload")

  /**
   * One Int adapter is shared by bannerId, galleryType and isOkUpload, and one String adapter by
   * name and preview.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "bannerId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): UploadBannerData {
    var bannerId: Int? = null
    var name: String? = null
    var preview: String? = null
    var galleryType: Int? = null
    var isOkUpload: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any key throws at once instead of leaving the slot empty; if a key
        // appears twice, the later value overwrites the earlier one.
        0 -> bannerId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerId",
            "bannerId", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> preview = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preview",
            "preview", reader)
        3 -> galleryType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("galleryType",
            "galleryType", reader)
        4 -> isOkUpload = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOkUpload",
            "isOkUpload", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key never seen in the object is still null here and throws a missing-property error,
    // checked in constructor-argument order, so bannerId is reported first.
    return UploadBannerData(
        bannerId = bannerId ?: throw Util.missingProperty("bannerId", "bannerId", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        preview = preview ?: throw Util.missingProperty("preview", "preview", reader),
        galleryType = galleryType ?: throw Util.missingProperty("galleryType", "galleryType",
            reader),
        isOkUpload = isOkUpload ?: throw Util.missingProperty("isOkUpload", "isOkUpload",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UploadBannerData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bannerId")
    intAdapter.toJson(writer, value.bannerId)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("preview")
    stringAdapter.toJson(writer, value.preview)
    writer.name("galleryType")
    intAdapter.toJson(writer, value.galleryType)
    writer.name("isOkUpload")
    intAdapter.toJson(writer, value.isOkUpload)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UploadBannerData").append(')') }
}
