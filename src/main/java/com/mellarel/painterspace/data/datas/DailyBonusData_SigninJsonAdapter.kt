/*
 * Reads and writes one Signin object with Moshi and handles its one defaulted constructor
 * parameter, tip. fromJson gathers all eight fields into nullable locals and tracks in an int mask
 * whether the tip key appeared. If it did, the normal constructor is called. Otherwise a
 * reflective call to the Kotlin defaults constructor lets the data class apply its own default for
 * tip. That constructor is looked up on first need and cached in constructorRef; toJson writes
 * every key in declaration order, tip included.
 */
package com.mellarel.painterspace.data.datas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.io.IOException
import java.lang.reflect.Constructor

class DailyBonusData_SigninJsonAdapter(moshi: Moshi) :
    JsonAdapter<DailyBonusData.Signin>() {

    @Volatile
    private var constructorRef: Constructor<DailyBonusData.Signin>? = null

    /**
     * The position here is the when branch number in fromJson; tip is also constructor parameter
     * 5, which is why its mask bit is 0x20, that is 1 shl 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "signinId",
        "dayType",
        "title",
        "preview",
        "gold",
        "tip",
        "isSignin",
        "isDoubleGold"
    )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "signinId")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "dayType")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * A separate nullable adapter is needed because tip alone accepts JSON null; the other String
     * fields go through stringAdapter and reject it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "tip")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): DailyBonusData.Signin {
        reader.beginObject()
        // Each cleared bit marks a defaulted parameter that was present in the JSON.
        var mask = -1
        // As in the other adapters, a local still null after the loop means its key never
        // appeared.
        var signinId: Long? = null
        var dayType: Int? = null
        var title: String? = null
        var preview: String? = null
        var gold: Int? = null
        var tip: String? = null
        var isSignin: Int? = null
        var isDoubleGold: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    signinId = longAdapter.fromJson(reader)
                    if (signinId == null) {
                        throw unexpectedNull(
                            "signinId", "signinId",
                            reader
                        )
                    }
                }

                1 -> {
                    dayType = intAdapter.fromJson(reader)
                    if (dayType == null) {
                        throw unexpectedNull(
                            "dayType", "dayType",
                            reader
                        )
                    }
                }

                2 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw unexpectedNull(
                            "title", "title",
                            reader
                        )
                    }
                }

                3 -> {
                    preview = stringAdapter.fromJson(reader)
                    if (preview == null) {
                        throw unexpectedNull(
                            "preview", "preview",
                            reader
                        )
                    }
                }

                4 -> {
                    gold = intAdapter.fromJson(reader)
                    if (gold == null) {
                        throw unexpectedNull(
                            "gold", "gold",
                            reader
                        )
                    }
                }

                5 -> {
                    tip = nullableStringAdapter.fromJson(reader)
                    // 0x20.inv() is all ones except bit 5, so mask goes from -1 to -33; this
                    // happens even when tip is an explicit JSON null, since the key was present.
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    isSignin = intAdapter.fromJson(reader)
                    if (isSignin == null) {
                        throw unexpectedNull(
                            "isSignin", "isSignin",
                            reader
                        )
                    }
                }

                7 -> {
                    isDoubleGold = intAdapter.fromJson(reader)
                    if (isDoubleGold == null) {
                        throw unexpectedNull(
                            "isDoubleGold", "isDoubleGold",
                            reader
                        )
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping leaves mask untouched, so unknown keys never affect which
                    // constructor is chosen.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -33 means exactly the tip bit was cleared, that is, tip was present, so every argument
        // is known and the ordinary constructor avoids reflection; tip may still be null here.
        if (mask == -33) {
            return DailyBonusData.Signin(
                signinId = signinId ?: throw missingProperty("signinId", "signinId", reader),
                dayType = dayType ?: throw missingProperty("dayType", "dayType", reader),
                title = title ?: throw missingProperty("title", "title", reader),
                preview = preview ?: throw missingProperty("preview", "preview", reader),
                gold = gold ?: throw missingProperty("gold", "gold", reader),
                tip = tip,
                isSignin = isSignin ?: throw missingProperty("isSignin", "isSignin", reader),
                isDoubleGold = isDoubleGold ?: throw missingProperty(
                    "isDoubleGold",
                    "isDoubleGold",
                    reader
                )
            )
        }
        // Some defaulted parameters are absent: use the synthetic defaults constructor.
        val localConstructor: Constructor<DailyBonusData.Signin> = this.constructorRef
            ?: DailyBonusData.Signin::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // This is reached only when tip was absent, so mask stays -1. The defaults constructor,
        // found above from the eight field types plus an int mask and a marker, then substitutes
        // tip's declared default of null and ignores the bits of parameters that have no default.
        // Required fields are still checked first, and the marker argument is passed as null.
        return localConstructor.newInstance(
            signinId ?: throw missingProperty("signinId", "signinId", reader),
            dayType ?: throw missingProperty("dayType", "dayType", reader),
            title ?: throw missingProperty("title", "title", reader),
            preview ?: throw missingProperty("preview", "preview", reader),
            gold ?: throw missingProperty("gold", "gold", reader),
            tip,
            isSignin ?: throw missingProperty("isSignin", "isSignin", reader),
            isDoubleGold ?: throw missingProperty("isDoubleGold", "isDoubleGold", reader),
            mask,
            null
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: DailyBonusData.Signin?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("signinId")
        longAdapter.toJson(writer, value.signinId)
        writer.name("dayType")
        intAdapter.toJson(writer, value.dayType)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("preview")
        stringAdapter.toJson(writer, value.preview)
        writer.name("gold")
        intAdapter.toJson(writer, value.gold)
        writer.name("tip")
        // This writes a name with a null value when tip is null; whether the key appears in the
        // output then depends on the writer's serializeNulls setting, and reading the result back
        // yields null either way.
        nullableStringAdapter.toJson(writer, value.tip)
        writer.name("isSignin")
        intAdapter.toJson(writer, value.isSignin)
        writer.name("isDoubleGold")
        intAdapter.toJson(writer, value.isDoubleGold)
        writer.endObject()
    }

    /**
     * Capacity 43 is the exact length: 21 characters for GeneratedJsonAdapter(, 21 for
     * DailyBonusData.Signin and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("DailyBonusData.Signin").append(')')
    }
}
