/*
 * Reads and writes UploadData as a JSON object with the keys bannerList and uploadLimit. The list
 * goes through a Moshi adapter for List<UploadBannerData>, which passes each element to the
 * adapter Moshi resolves for UploadBannerData, so an element that fails to parse makes the whole
 * read fail. Keys may come in any order, and unknown keys are skipped. A null value or a missing
 * key throws. toJson writes bannerList first, then uploadLimit.
 */
package com.mellarel.painterspace.data.datas

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader

@Suppress("unused")
class UploadDataJsonAdapter(
  moshi: Moshi
): JsonAdapter<UploadData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("bannerList", "uploadLimit")

  /**
   * Types.newParameterizedType builds the full List<UploadBannerData> type at runtime, because
   * List::class.java on its own would not carry the element type.
   */
  private val listOfUploadBannerDataAdapter: JsonAdapter<List<UploadBannerData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UploadBannerData::class.java),
      emptySet(), "bannerList")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "uploadLimit")

  override fun fromJson(reader: JsonReader): UploadData {
    var bannerList: List<UploadBannerData>? = null
    var uploadLimit: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty JSON array is accepted and yields an empty list; only a JSON null is rejected.
        0 -> bannerList = listOfUploadBannerDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("bannerList", "bannerList", reader)
        1 -> uploadLimit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uploadLimit",
            "uploadLimit", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input {"uploadLimit":5}, bannerList is still null when the loop ends, so its
    // missing-property error is thrown here.
    return UploadData(
        bannerList = bannerList ?: throw Util.missingProperty("bannerList", "bannerList",
            reader),
        uploadLimit = uploadLimit ?: throw Util.missingProperty("uploadLimit", "uploadLimit",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UploadData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bannerList")
    listOfUploadBannerDataAdapter.toJson(writer, value.bannerList)
    writer.name("uploadLimit")
    intAdapter.toJson(writer, value.uploadLimit)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("UploadData").append(')') }
}
