/*
 * Parses and writes GalleryPictureData as a JSON object with ten fixed keys, using one shared Int
 * adapter and one shared String adapter for every value. fromJson walks the object once,
 * dispatching each name through the options table to an index, storing values in nullable locals
 * and skipping names it does not know. Once the object closes, every local must be filled or
 * missingProperty is thrown, and a JSON null for any known key fails earlier with unexpectedNull.
 * toJson writes the same keys in the same order and refuses a null value.
 */
package com.mellarel.painterspace.data.datas

import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.Util

@Suppress("unused")
class GalleryPictureDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GalleryPictureData>() {
  /**
   * The position of each name is the number matched in fromJson's when branches, 0 for
   * galleryWorksId through 9 for isLiked.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("galleryWorksId", "image",
      "likeNum", "templateId", "zipUrl", "previewUrl", "templateType", "nickname", "headImg",
      "isLiked")

  /**
   * Shared by galleryWorksId, likeNum, templateId, templateType and isLiked.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "galleryWorksId")

  /**
   * Shared by image, zipUrl, previewUrl, nickname and headImg; none of these accepts null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "image")

  override fun toString(): String = "GeneratedJsonAdapter(GalleryPictureData)"

  override fun fromJson(reader: JsonReader): GalleryPictureData {
    // Each local stays null until its key is read, and that null is how the construction step
    // detects a missing key.
    var galleryWorksId: Int? = null
    var image: String? = null
    var likeNum: Int? = null
    var templateId: Int? = null
    var zipUrl: String? = null
    var previewUrl: String? = null
    var templateType: Int? = null
    var nickname: String? = null
    var headImg: String? = null
    var isLiked: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options, which sends it to the skip branch
      // instead of failing.
      when (reader.selectName(options)) {
        0 -> galleryWorksId = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("galleryWorksId", "galleryWorksId", reader)
        1 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
            reader)
        2 -> likeNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likeNum",
            "likeNum", reader)
        3 -> templateId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("templateId",
            "templateId", reader)
        4 -> zipUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zipUrl",
            "zipUrl", reader)
        5 -> previewUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("previewUrl",
            "previewUrl", reader)
        6 -> templateType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("templateType",
            "templateType", reader)
        7 -> nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
            "nickname", reader)
        8 -> headImg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headImg",
            "headImg", reader)
        9 -> isLiked = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLiked",
            "isLiked", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole nested object or array, so unknown structured fields are
          // tolerated.
          reader.skipValue()
        }
      }
    }
    // endObject must run before construction so the reader is left positioned after this object
    // even when a missing property then throws.
    reader.endObject()
    // Properties are checked in declaration order; input lacking both zipUrl and nickname reports
    // zipUrl.
    return GalleryPictureData(
        galleryWorksId = galleryWorksId ?: throw Util.missingProperty("galleryWorksId",
            "galleryWorksId", reader),
        image = image ?: throw Util.missingProperty("image", "image", reader),
        likeNum = likeNum ?: throw Util.missingProperty("likeNum", "likeNum", reader),
        templateId = templateId ?: throw Util.missingProperty("templateId", "templateId", reader),
        zipUrl = zipUrl ?: throw Util.missingProperty("zipUrl", "zipUrl", reader),
        previewUrl = previewUrl ?: throw Util.missingProperty("previewUrl", "previewUrl", reader),
        templateType = templateType ?: throw Util.missingProperty("templateType", "templateType",
            reader),
        nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
        headImg = headImg ?: throw Util.missingProperty("headImg", "headImg", reader),
        isLiked = isLiked ?: throw Util.missingProperty("isLiked", "isLiked", reader)
    )
  }

  /**
   * Output key order follows the constructor order, not the order in which keys arrived when
   * parsed.
   */
  override fun toJson(writer: JsonWriter, value: GalleryPictureData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("galleryWorksId")
    intAdapter.toJson(writer, value.galleryWorksId)
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.name("likeNum")
    intAdapter.toJson(writer, value.likeNum)
    writer.name("templateId")
    intAdapter.toJson(writer, value.templateId)
    writer.name("zipUrl")
    stringAdapter.toJson(writer, value.zipUrl)
    writer.name("previewUrl")
    stringAdapter.toJson(writer, value.previewUrl)
    writer.name("templateType")
    intAdapter.toJson(writer, value.templateType)
    writer.name("nickname")
    stringAdapter.toJson(writer, value.nickname)
    writer.name("headImg")
    stringAdapter.toJson(writer, value.headImg)
    writer.name("isLiked")
    intAdapter.toJson(writer, value.isLiked)
    writer.endObject()
  }
}
