/*
 * Converts DailyBonusData to and from JSON by handing each list to a Moshi adapter for its element
 * type, resolved once when this adapter is built. fromJson walks the object's keys in whatever
 * order they arrive, storing each list it meets, and checks that both were found only after the
 * closing brace. toJson writes both keys in a fixed order, signinList then receiveList.
 */
package com.mellarel.painterspace.data.datas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.io.IOException

class DailyBonusDataJsonAdapter(moshi: Moshi) : JsonAdapter<DailyBonusData>() {
    /**
     * selectName returns the position in this list, 0 for signinList and 1 for receiveList, or -1
     * for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("signinList", "receiveList")

    /**
     * Looked up from the Moshi instance passed in, so element parsing depends on whatever adapter
     * that instance supplies for Signin and Receive.
     */
    private val listOfSigninAdapter: JsonAdapter<List<DailyBonusData.Signin>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DailyBonusData.Signin::class.java
            ),
            emptySet(),
            "signinList"
        )
    private val listOfReceiveAdapter: JsonAdapter<List<DailyBonusData.Receive>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DailyBonusData.Receive::class.java
            ),
            emptySet(),
            "receiveList"
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): DailyBonusData {
        reader.beginObject()
        var signinList: List<DailyBonusData.Signin>? = null
        var receiveList: List<DailyBonusData.Receive>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    signinList = listOfSigninAdapter.fromJson(reader)
                    // A JSON null for the list fails here at once rather than being treated as
                    // absent; a repeated key simply replaces the earlier list.
                    if (signinList == null) {
                        throw unexpectedNull(
                            "signinList", "signinList",
                            reader
                        )
                    }
                }

                1 -> {
                    receiveList = listOfReceiveAdapter.fromJson(reader)
                    if (receiveList == null) {
                        throw unexpectedNull(
                            "receiveList", "receiveList",
                            reader
                        )
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked top to bottom, so an empty object {} reports signinList as missing
        // before receiveList is considered.
        return DailyBonusData(
            signinList = signinList ?: throw missingProperty("signinList", "signinList", reader),
            receiveList = receiveList
                ?: throw missingProperty("receiveList", "receiveList", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: DailyBonusData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("signinList")
        listOfSigninAdapter.toJson(writer, value.signinList)
        writer.name("receiveList")
        listOfReceiveAdapter.toJson(writer, value.receiveList)
        writer.endObject()
    }

    /**
     * The capacity 36 is the exact result length: 21 characters for GeneratedJsonAdapter(, 14 for
     * DailyBonusData and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("DailyBonusData").append(')')
    }
}
