/*
 * Gives file helpers for folder sizes, MD5 checks, creating directories and files, and checking
 * free space on the data partition.
 */
package unnamed

import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Sums the lengths of every file below folder, recursing into subdirectories; a missing folder
 * gives 0, and a null listing counts as empty.
 */
fun getFolderSize(folder: File): Long {
    var size: Long = 0
    if (folder.exists()) {
        val files = folder.listFiles() ?: emptyArray()
        for (file in files) {
            size += if (file.isDirectory) {
                getFolderSize(file)
            } else {
                file.length()
            }
        }
    }
    return size
}

/**
 * 计算文件md5值
 */
fun md5(file: File): String? {
    // Returns null when the MD5 algorithm is unavailable or the file cannot be opened; read errors
    // are rethrown as RuntimeException.
    val digest: MessageDigest
    digest = try {
        MessageDigest.getInstance("MD5")
    } catch (e: NoSuchAlgorithmException) {
        return null
    }
    val `in`: FileInputStream
    `in` = try {
        FileInputStream(file)
    } catch (e: FileNotFoundException) {
        return null
    }
    val buffer = ByteArray(8192)
    var len: Int
    try {
        while (`in`.read(buffer).also { len = it } > 0) {
            digest.update(buffer, 0, len)
        }
        val bigInt = BigInteger(1, digest.digest())
        // The digest is read as a positive number, so leading zero bytes would shorten the hex;
        // padding to 32 characters with '0' restores them, so "abc" becomes 29 zeros followed by
        // "abc".
        return String.format("%32s", bigInt.toString(16)).replace(' ', '0')
    } catch (e: IOException) {
        throw RuntimeException("Unable to process file for MD5", e)
    } finally {
        try {
            `in`.close()
        } catch (e: IOException) {
        }
    }
}

/**
 * 判断文件的MD5值是否也给定的值相同
 */
fun checkMd5(f: File, md5: String): Boolean {
    // An empty expected hash, a missing file or an unreadable file all count as a mismatch.
    if (TextUtils.isEmpty(md5)) {
        return false
    }
    if (!f.exists()) {
        return false
    }
    val fileMd5 = md5(f) ?: return false
    // The comparison ignores case, so a hash given in upper case still matches the lower-case
    // output.
    return fileMd5.equals(md5, ignoreCase = true)
}

fun ensureDirectory(dir: File): File {
    if (!dir.exists()) {
        dir.mkdirs()
    }
    return dir
}

@Throws(IOException::class)
fun ensureFileExists(file: File): File {
    file.parentFile?.let {
        ensureDirectory(it)
    }
    if (!file.exists()) {
        file.createNewFile()
    }
    return file
}

/**
 * Unlike ensureFileExists, this always starts from an empty file by deleting any existing one
 * first.
 */
fun recreateFile(file: File): File {
    file.parentFile?.let {
        ensureDirectory(it)
    }
    if (file.exists()) {
        file.delete()
    }
    file.createNewFile()
    return file
}

fun hasEnoughStorage(): Boolean {
    val statFs = StatFs(Environment.getDataDirectory().absolutePath)
    val availableBlocks = statFs.availableBlocksLong
    val blockSize = statFs.blockSizeLong
    // Converts free bytes to whole MiB, rounding down: 1000 blocks of 4096 bytes is 4,096,000
    // bytes, which gives 3.
    val availableStorage = availableBlocks * blockSize / (1024 * 1024)
    return availableStorage >= 500
}

object FileUtils {
    /**
     * Delegates to the top-level function of the same name.
     */
    fun hasEnoughStorage(): Boolean = unnamed.hasEnoughStorage()
}
