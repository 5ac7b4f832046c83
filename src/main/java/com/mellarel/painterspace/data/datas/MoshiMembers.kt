package com.mellarel.painterspace.data.datas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/*
 * Moshi members under the names some adapters here call them by.
 */

fun <T> JsonAdapter<T>.read(reader: JsonReader): T? = fromJson(reader)

fun <T> JsonAdapter<T>.write(writer: JsonWriter, value: T?) = toJson(writer, value)
