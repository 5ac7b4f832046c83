package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/** Gives the empty annotation set that adapters pass to [Moshi.adapter]. */
object SetUtils {
    fun <T> emptySet(): Set<T> = kotlin.collections.emptySet()
}

fun <T> Moshi.c(type: Class<T>): JsonAdapter<T> = adapter(type)

fun <T> JsonAdapter<T>.c(json: String): T? = fromJson(json)

fun <T> retrofit2.Retrofit.b(service: Class<T>): T = create(service)

fun <T> retrofit2.Response<T>.a(): T? = body()

/** `isValid()`: whether this zip4j archive is a readable zip file. */
fun net.lingala.zip4j.ZipFile.isValid(): Boolean = isValidZipFile
