package com.mellarel.painterspace.data.datas

import java.lang.reflect.Constructor
import unnamed.fh0
import unnamed.lr0
import unnamed.og0
import unnamed.op1
import com.squareup.moshi.JsonReader as wg0

@Suppress("unused")
class UserDataJsonAdapter(
  moshi: lr0
): og0<UserData>() {
  private val options: wg0.Options = wg0.Options.of("userId", "userName",
      "userIconUri", "from")

  private val stringAdapter: og0<String> = moshi.f(String::class.java, emptySet(),
      "userId")

  /**
   * The constructor is cached once resolved. A race between threads only repeats the lookup, since
   * every lookup yields the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<UserData>? = null

  override fun fromJson(reader: wg0): UserData {
    var userId: String? = null
    var userName: String? = null
    var userIconUri: String? = null
    var from: String? = null
    // Bit 3 is cleared once "from" has been read, so its default value is not needed
    var mask = -1
    reader.j()
    while (reader.n()) {
      when (reader.z(options)) {
        0 -> userId = stringAdapter.b(reader) ?: throw op1.v("userId", "userId",
            reader)
        1 -> userName = stringAdapter.b(reader) ?: throw op1.v("userName",
            "userName", reader)
        2 -> userIconUri = stringAdapter.b(reader) ?: throw op1.v("userIconUri",
            "userIconUri", reader)
        3 -> {
          from = stringAdapter.b(reader) ?: throw op1.v("from", "from", reader)
          // Clearing bit 3 turns -1 into -9 (8.inv()), the value checked after the loop.
          mask = mask and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.D()
          reader.E()
        }
      }
    }
    reader.l()
    // mask equals 8.inv() only when "from" was read, so from is non-null here and the cast cannot
    // fail.
    return if (mask == 8.inv()) {
      UserData(
          userId = userId ?: throw op1.n("userId", "userId", reader),
          userName = userName ?: throw op1.n("userName", "userName", reader),
          userIconUri = userIconUri ?: throw op1.n("userIconUri", "userIconUri",
              reader),
          from = from as String
      )
    } else {
      // Defaults are needed, so go through the synthetic constructor taking the mask
      val localConstructor: Constructor<UserData> = this.constructorRef
          ?: UserData::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, op1.c).also { this.constructorRef = it }
      // A still-set bit in mask marks a parameter to default. With "from" absent, mask stays -1
      // and from is passed as null.
      localConstructor.newInstance(
          userId ?: throw op1.n("userId", "userId", reader),
          userName ?: throw op1.n("userName", "userName", reader),
          userIconUri ?: throw op1.n("userIconUri", "userIconUri", reader),
          from,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: fh0, value: UserData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.j()
    writer.p("userId")
    stringAdapter.i(writer, value.userId)
    writer.p("userName")
    stringAdapter.i(writer, value.userName)
    writer.p("userIconUri")
    stringAdapter.i(writer, value.userIconUri)
    writer.p("from")
    stringAdapter.i(writer, value.from)
    writer.m()
  }

  /**
   * 30 is 21 for "GeneratedJsonAdapter(", plus 8 for "UserData", plus 1 for ')'.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("UserData").append(')') }
}
