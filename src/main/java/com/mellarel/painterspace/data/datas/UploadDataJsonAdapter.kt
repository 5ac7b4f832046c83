package com.mellarel.painterspace.data.datas

import unnamed.fh0
import unnamed.kl1
import unnamed.lr0
import unnamed.og0
import unnamed.op1
import com.squareup.moshi.JsonReader as wg0

@Suppress("unused")
class UploadDataJsonAdapter(
  moshi: lr0
): og0<UploadData>() {
  /**
   * Index 0 and 1 must match the read branches below.
   */
  private val options: wg0.Options = wg0.Options.of("bannerList", "uploadLimit")

  /**
   * The element type is UploadBannerData, so each list entry goes through that type's own adapter.
   */
  private val listOfUploadBannerDataAdapter: og0<List<UploadBannerData>> =
      moshi.f(kl1.newParameterizedType(List::class.java, UploadBannerData::class.java),
      emptySet(), "bannerList")

  private val intAdapter: og0<Int> = moshi.f(Int::class.javaPrimitiveType,
      emptySet(), "uploadLimit")

  override fun fromJson(reader: wg0): UploadData {
    var bannerList: List<UploadBannerData>? = null
    var uploadLimit: Int? = null
    reader.j()
    while (reader.n()) {
      when (reader.z(options)) {
        // A null list or null limit throws at once, and an absent key throws only after the object
        // is read.
        0 -> bannerList = listOfUploadBannerDataAdapter.b(reader) ?:
            throw op1.v("bannerList", "bannerList", reader)
        1 -> uploadLimit = intAdapter.b(reader) ?: throw op1.v("uploadLimit",
            "uploadLimit", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.D()
          reader.E()
        }
      }
    }
    reader.l()
    return UploadData(
        bannerList = bannerList ?: throw op1.n("bannerList", "bannerList",
            reader),
        uploadLimit = uploadLimit ?: throw op1.n("uploadLimit", "uploadLimit",
            reader)
    )
  }

  override fun toJson(writer: fh0, value: UploadData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.j()
    writer.p("bannerList")
    listOfUploadBannerDataAdapter.i(writer, value.bannerList)
    writer.p("uploadLimit")
    intAdapter.i(writer, value.uploadLimit)
    writer.m()
  }

  /**
   * 32 is 21 for "GeneratedJsonAdapter(", plus 10 for "UploadData", plus 1 for ')'.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("UploadData").append(')') }
}
