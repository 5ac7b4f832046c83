/*
 * Reads and writes UserData as a JSON object in which userId, userName and userIconUri are
 * required and from may be omitted. fromJson uses a bit mask to record whether from was read. If
 * it was, the primary constructor is called directly. If not, the data class's default-argument
 * constructor is found by reflection, cached in constructorRef and called with the mask so that
 * Kotlin fills in the default. toJson always writes all four keys, including from.
 */
package com.mellarel.painterspace.data.datas

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader

@Suppress("unused")
class UserDataJsonAdapter(
  moshi: Moshi
): JsonAdapter<UserData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "userName",
      "userIconUri", "from")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  @Volatile
  private var constructorRef: Constructor<UserData>? = null

  override fun fromJson(reader: JsonReader): UserData {
    var userId: String? = null
    var userName: String? = null
    var userIconUri: String? = null
    var from: String? = null
    // Bit 3 is cleared once "from" has been read, so its default value is not needed
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
            reader)
        1 -> userName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userName",
            "userName", reader)
        2 -> userIconUri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userIconUri",
            "userIconUri", reader)
        3 -> {
          from = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from", reader)
          mask = mask and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"userId":"1","userName":"a","userIconUri":"u","from":"x"}, the mask ends at -9 and this
    // branch runs; without "from" it stays -1 and the else branch runs. from is non-null here
    // because only the from branch clears the bit, and that branch rejects null.
    return if (mask == 8.inv()) {
      UserData(
          userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
          userName = userName ?: throw Util.missingProperty("userName", "userName", reader),
          userIconUri = userIconUri ?: throw Util.missingProperty("userIconUri", "userIconUri",
              reader),
          from = from as String
      )
    } else {
      // Defaults are needed, so go through the synthetic constructor taking the mask
      val localConstructor: Constructor<UserData> = this.constructorRef
          ?: UserData::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the reflected signature: four strings, then the mask, in which a set bit
      // 3 tells Kotlin to replace the null from with its default, then null for the marker
      // parameter. Missing required fields still throw before the call.
      localConstructor.newInstance(
          userId ?: throw Util.missingProperty("userId", "userId", reader),
          userName ?: throw Util.missingProperty("userName", "userName", reader),
          userIconUri ?: throw Util.missingProperty("userIconUri", "userIconUri", reader),
          from,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: UserData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, value.userId)
    writer.name("userName")
    stringAdapter.toJson(writer, value.userName)
    writer.name("userIconUri")
    stringAdapter.toJson(writer, value.userIconUri)
    writer.name("from")
    stringAdapter.toJson(writer, value.from)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("UserData").append(')') }
}
