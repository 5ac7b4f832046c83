/*
 * Holds an upload path and token, and builds a remote file name from the path, the file's md5()
 * result and its extension.
 */
package com.mellarel.painterspace.domain.usecases.account

import unnamed.md5
import java.io.File

data class UploadParamEntity(
    val path: String,
    val token: String,
) {
    fun buildRemoteName(file: File): String {
        val fileDigest = file.md5()
        val extension = file.extension
        // The path is joined to the digest directly with no separator added, so for example "a/"
        // gives "a/<digest>.png".
        return "${path}$fileDigest.$extension"
    }
}
