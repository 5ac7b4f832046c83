/*
 * Reads and writes UploadParamData as a JSON object with the keys path and uploadToken, both
 * parsed by one shared String adapter. fromJson collects the two values in any order, skips
 * unknown keys, and throws if either value is null or absent. toJson writes path and then
 * uploadToken, and refuses a null object.
 */
package com.mellarel.painterspace.data.datas

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader

@Suppress("unused")
class UploadParamDataJsonAdapter(
  moshi: Moshi
): JsonAdapter<UploadParamData>() {
  /**
   * Index 0 is path and index 1 is uploadToken, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("path", "uploadToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "path")

  override fun fromJson(reader: JsonReader): UploadParamData {
    var path: String? = null
    var uploadToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path", reader)
        1 -> uploadToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uploadToken",
            "uploadToken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input {"path":"a"}, the loop ends with uploadToken still null, so the missing-property
    // error for uploadToken is thrown here.
    return UploadParamData(
        path = path ?: throw Util.missingProperty("path", "path", reader),
        uploadToken = uploadToken ?: throw Util.missingProperty("uploadToken", "uploadToken",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UploadParamData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("path")
    stringAdapter.toJson(writer, value.path)
    writer.name("uploadToken")
    stringAdapter.toJson(writer, value.uploadToken)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("UploadParamData").append(')') }
}
