package com.mellarel.painterspace.data.datas

import unnamed.fh0
import unnamed.lr0
import unnamed.og0
import unnamed.op1
import com.squareup.moshi.JsonReader as wg0

@Suppress("unused")
class UserPreferencesDataJsonAdapter(
  moshi: lr0
): og0<UserPreferencesData>() {
  /**
   * Names are matched by position, so 0, 1 and 2 select the branches in the read loop.
   */
  private val options: wg0.Options = wg0.Options.of("headimgDecorationId",
      "headimgDecorationImage", "gold")

  /**
   * A separate Long adapter keeps the id at 64 bits instead of narrowing it to Int.
   */
  private val longAdapter: og0<Long> = moshi.f(Long::class.javaPrimitiveType,
      emptySet(), "headimgDecorationId")

  private val stringAdapter: og0<String> = moshi.f(String::class.java, emptySet(),
      "headimgDecorationImage")

  private val intAdapter: og0<Int> = moshi.f(Int::class.javaPrimitiveType,
      emptySet(), "gold")

  override fun fromJson(reader: wg0): UserPreferencesData {
    var headimgDecorationId: Long? = null
    var headimgDecorationImage: String? = null
    var gold: Int? = null
    reader.j()
    while (reader.n()) {
      when (reader.z(options)) {
        0 -> headimgDecorationId = longAdapter.b(reader) ?:
            throw op1.v("headimgDecorationId", "headimgDecorationId", reader)
        1 -> headimgDecorationImage = stringAdapter.b(reader) ?:
            throw op1.v("headimgDecorationImage", "headimgDecorationImage", reader)
        // Any of the three keys with a null value throws right away.
        2 -> gold = intAdapter.b(reader) ?: throw op1.v("gold", "gold", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.D()
          reader.E()
        }
      }
    }
    // All three fields are required, and a missing key throws after the loop with that field's
    // name.
    reader.l()
    return UserPreferencesData(
        headimgDecorationId = headimgDecorationId ?: throw
            op1.n("headimgDecorationId", "headimgDecorationId", reader),
        headimgDecorationImage = headimgDecorationImage ?: throw
            op1.n("headimgDecorationImage", "headimgDecorationImage", reader),
        gold = gold ?: throw op1.n("gold", "gold", reader)
    )
  }

  /**
   * Keys are always written in the same fixed order, and a null value throws.
   */
  override fun toJson(writer: fh0, value: UserPreferencesData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.j()
    writer.p("headimgDecorationId")
    longAdapter.i(writer, value.headimgDecorationId)
    writer.p("headimgDecorationImage")
    stringAdapter.i(writer, value.headimgDecorationImage)
    writer.p("gold")
    intAdapter.i(writer, value.gold)
    writer.m()
  }

  /**
   * 41 is 21 for "GeneratedJsonAdapter(", plus 19 for "UserPreferencesData", plus 1 for ')'.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("UserPreferencesData").append(')') }
}
