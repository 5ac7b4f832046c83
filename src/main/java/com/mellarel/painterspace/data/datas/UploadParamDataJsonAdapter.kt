package com.mellarel.painterspace.data.datas

import unnamed.fh0
import unnamed.lr0
import unnamed.og0
import unnamed.op1
import com.squareup.moshi.JsonReader as wg0

@Suppress("unused")
class UploadParamDataJsonAdapter(
  moshi: lr0
): og0<UploadParamData>() {
  private val options: wg0.Options = wg0.Options.of("path", "uploadToken")

  /**
   * A single String adapter reads and writes both fields.
   */
  private val stringAdapter: og0<String> = moshi.f(String::class.java, emptySet(),
      "path")

  override fun fromJson(reader: wg0): UploadParamData {
    var path: String? = null
    var uploadToken: String? = null
    reader.j()
    while (reader.n()) {
      when (reader.z(options)) {
        // A null for either key throws immediately, and an absent key throws only after the whole
        // object is read.
        0 -> path = stringAdapter.b(reader) ?: throw op1.v("path", "path", reader)
        1 -> uploadToken = stringAdapter.b(reader) ?: throw op1.v("uploadToken",
            "uploadToken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.D()
          reader.E()
        }
      }
    }
    reader.l()
    return UploadParamData(
        path = path ?: throw op1.n("path", "path", reader),
        uploadToken = uploadToken ?: throw op1.n("uploadToken", "uploadToken",
            reader)
    )
  }

  /**
   * A null value throws instead of being written as JSON null.
   */
  override fun toJson(writer: fh0, value: UploadParamData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.j()
    writer.p("path")
    stringAdapter.i(writer, value.path)
    writer.p("uploadToken")
    stringAdapter.i(writer, value.uploadToken)
    writer.m()
  }

  /**
   * 37 is 21 for "GeneratedJsonAdapter(", plus 15 for "UploadParamData", plus 1 for ')'.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("UploadParamData").append(')') }
}
