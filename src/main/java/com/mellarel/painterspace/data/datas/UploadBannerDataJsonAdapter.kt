package com.mellarel.painterspace.data.datas

import unnamed.fh0
import unnamed.lr0
import unnamed.og0
import unnamed.op1
import com.squareup.moshi.JsonReader as wg0

@Suppress("unused")
class UploadBannerDataJsonAdapter(
  moshi: lr0
): og0<UploadBannerData>() {
  /**
   * The index of each name here is the branch number in the read loop, so adding or reordering
   * names must keep both in step.
   */
  private val options: wg0.Options = wg0.Options.of("bannerId", "name", "preview",
      "galleryType", "isOkUpload")

  /**
   * One Int adapter serves bannerId, galleryType and isOkUpload, and one String adapter serves
   * name and preview.
   */
  private val intAdapter: og0<Int> = moshi.f(Int::class.javaPrimitiveType,
      emptySet(), "bannerId")

  private val stringAdapter: og0<String> = moshi.f(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: wg0): UploadBannerData {
    var bannerId: Int? = null
    var name: String? = null
    var preview: String? = null
    var galleryType: Int? = null
    var isOkUpload: Int? = null
    reader.j()
    while (reader.n()) {
      when (reader.z(options)) {
        // A key present with a null value throws at once, so no field accepts JSON null.
        0 -> bannerId = intAdapter.b(reader) ?: throw op1.v("bannerId",
            "bannerId", reader)
        1 -> name = stringAdapter.b(reader) ?: throw op1.v("name", "name",
            reader)
        2 -> preview = stringAdapter.b(reader) ?: throw op1.v("preview",
            "preview", reader)
        3 -> galleryType = intAdapter.b(reader) ?: throw op1.v("galleryType",
            "galleryType", reader)
        4 -> isOkUpload = intAdapter.b(reader) ?: throw op1.v("isOkUpload",
            "isOkUpload", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.D()
          reader.E()
        }
      }
    }
    // Every field is required. Any key still missing after the loop throws, naming that field.
    reader.l()
    return UploadBannerData(
        bannerId = bannerId ?: throw op1.n("bannerId", "bannerId", reader),
        name = name ?: throw op1.n("name", "name", reader),
        preview = preview ?: throw op1.n("preview", "preview", reader),
        galleryType = galleryType ?: throw op1.n("galleryType", "galleryType",
            reader),
        isOkUpload = isOkUpload ?: throw op1.n("isOkUpload", "isOkUpload",
            reader)
    )
  }

  override fun toJson(writer: fh0, value: UploadBannerData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.j()
    writer.p("bannerId")
    intAdapter.i(writer, value.bannerId)
    writer.p("name")
    stringAdapter.i(writer, value.name)
    writer.p("preview")
    stringAdapter.i(writer, value.preview)
    writer.p("galleryType")
    intAdapter.i(writer, value.galleryType)
    writer.p("isOkUpload")
    intAdapter.i(writer, value.isOkUpload)
    writer.m()
  }

  /**
   * Capacity 38 is the exact output length: 21 for "GeneratedJsonAdapter(", 16 for the type name
   * and 1 for ')'.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UploadBannerData").append(')') }
}
