package unnamed

import android.content.SharedPreferences
import java.io.File
import net.lingala.zip4j.ZipFile

/**
 * A hidden string: the placeholders are blanked and stay as they are, so this returns the text
 * unchanged.
 */
fun String.fromBase64(): String = this

/**
 * The name a downloaded file is kept under: the last part of its address, which the server
 * names after the file's md5.
 */
fun String.toHash(): String = substringAfterLast('/').substringBefore('?')

/** This directory, made if it is missing. */
fun File.ensure(): File = ensureDirectory(this)

/** This file, emptied or made anew. */
fun File.recreate(): File = recreateFile(this)

/** The string kept under [key], or [defValue]. */
fun SharedPreferences.getPrefValue(key: String, defValue: String): String =
    getString(key, defValue) ?: defValue

/**
 * Runs a server request, trying again after input/output failures.
 */
suspend fun <T : Any> request(block: suspend () -> T): T = requestWithRetry(block = block)
