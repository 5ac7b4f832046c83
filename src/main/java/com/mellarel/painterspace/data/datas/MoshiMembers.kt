package com.mellarel.painterspace.data.datas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/*
 * Moshi members under the short names some adapters here call them by.
 */

fun <T> Moshi.f(type: Type?, annotations: Set<Annotation>, fieldName: String): JsonAdapter<T> =
    adapter(type, annotations, fieldName)

fun <T> JsonAdapter<T>.b(reader: JsonReader): T? = fromJson(reader)

fun <T> JsonAdapter<T>.i(writer: JsonWriter, value: T?) = toJson(writer, value)

fun <T> JsonAdapter<T>.read(reader: JsonReader): T? = fromJson(reader)

fun <T> JsonAdapter<T>.write(writer: JsonWriter, value: T?) = toJson(writer, value)

fun JsonReader.j() = beginObject()

fun JsonReader.n(): Boolean = hasNext()

fun JsonReader.z(options: JsonReader.Options): Int = selectName(options)

fun JsonReader.D() = skipName()

fun JsonReader.E() = skipValue()

fun JsonReader.l() = endObject()

fun JsonWriter.j(): JsonWriter = beginObject()

fun JsonWriter.p(name: String): JsonWriter = name(name)

fun JsonWriter.m(): JsonWriter = endObject()
