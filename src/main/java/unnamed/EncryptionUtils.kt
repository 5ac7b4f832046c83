/*
 * Downloads zip files into a private zip2 folder, naming each by a hash of its URL and accepting
 * it only when checkMd5 passes against its own name without extension. It also decrypts strings
 * with keys kept in encrypted shared preferences. initKeyPairIfAbsent must have run before
 * decryptWithPrefsKey, which requires the stored private key. The preferences object is built once
 * and cached in prefs.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.io.File
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.spec.PKCS8EncodedKeySpec
import java.util.concurrent.CancellationException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Headers
import okio.buffer
import okio.sink
import okio.source
import org.json.JSONObject
import unnamed.Retrofit
import unnamed.FileUtils2.getNameWithoutExtension

object EncryptionUtils {
    /**
     * Preference name for the Base64 public key; its presence tells initKeyPairIfAbsent that the
     * key pair already exists.
     */
    private val publicKeyPref = "".fromBase64()
    private val privateKeyPref = "".fromBase64()
    /**
     * Filled by the first Context.getPreferences call; later calls return it whatever Context they
     * receive.
     */
    private var prefs: SharedPreferences? = null

    /**
     * Returns the stored file at once when its check passes; otherwise downloads inside request
     * and rechecks, throwing if the new file still fails.
     */
    suspend fun downloadZip(context: Context, retrofit: Retrofit, url: String): File {
        val file = File(File(context.filesDir, "zip2").ensure(), url.toHash())
        val nameWithoutExt = file.getNameWithoutExtension()
        if (file.checkMd5(nameWithoutExt)) return file
        return try {
            request {
                retrofit.writeResponseToFile(url, file)
                if (!file.checkMd5(nameWithoutExt)) error("Download failed $url ${file.length()}")
            }
            file
        } catch (e: Exception) {
            // Cancellation leaves the file in place, so a later call rechecks it and downloads
            // again if it fails; any other failure deletes the partial file, and the exception is
            // rethrown in both cases.
            when (e) {
                is CancellationException -> Unit
                else -> FileUtils2.deleteRecursively(file)
            }
            throw e
        }
    }

    /**
     * Executes the call synchronously on the calling thread and streams the body into a freshly
     * recreated file; the !! throws when the response has no body.
     */
    private fun Retrofit.writeResponseToFile(url: String, file: File) {
        val response = create(DownloadService::class.java).download(url).execute()
        response.body()!!.byteStream().source().buffer().use { input ->
            file.recreate().sink().buffer().use { output ->
                output.writeAll(input)
            }
        }
    }

    /**
     * The MD5 check runs before isValid; either failure throws with the file length, the
     * decryption key and the URL in the message.
     */
    fun ZipArchive.verify(
        decryptionKey: String,
        url: String
    ) {
        if (!file.checkMd5(file.getNameWithoutExtension())) error("Zip file has wrong md5 ${file.usefulInfo(decryptionKey, url)}")
        if (!isValid()) error("Invalid zip file ${file.usefulInfo(decryptionKey, url)}")
    }

    fun File.usefulInfo(decryptionKey: String, url: String) = "${length()} $decryptionKey $url"

    /**
     * Uses the same path and check as downloadZip but never downloads, returning null when the
     * file is absent or fails the check; zipMutex serialises these lookups.
     */
    suspend fun getExistingZip(context: Context, url: String): File? {
        val mutex = zipMutex
        mutex.withLock {
            val file = File(File(context.filesDir, "zip2").ensure(), url.toHash())
            val nameWithoutExt = file.getNameWithoutExtension()
            return if (file.checkMd5(nameWithoutExt)) file else null
        }
    }

    // The field picked by the selector's last digit supplies the first two characters
    fun decodePart(input: String): String {
        val obj = JSONObject(input)
        // A missing or non-numeric selector becomes 0 and picks the first field, and a selector
        // such as 1234 picks the field for 4; a negative one such as -13 leaves a remainder of -3
        // and reaches the else branch.
        val key = obj.optString("").toLongOrNull() ?: 0L
        val selectedValue = when (key % 10) {
            0L -> obj.optString("")
            1L -> obj.optString("")
            2L -> obj.optString("")
            3L -> obj.optString("")
            4L -> obj.optString("")
            5L -> obj.optString("")
            6L -> obj.optString("")
            7L -> obj.optString("")
            8L -> obj.optString("")
            9L -> obj.optString("")
            else -> throw IllegalStateException()
        }
        // Keeps only the last two characters of the picked field (fewer if it is shorter), so
        // "abcd" contributes "cd", then appends the Base64-decoded part as text; getString throws
        // if part is missing.
        return selectedValue.takeLast(2) + String(Base64.decode(obj.getString("part"), Base64.DEFAULT))
    }

    /**
     * Packs the url under part together with a set of header values into one JSON string.
     */
    fun buildPartJson(url: String, headers: Headers): String {
        val json = JSONObject(
            mapOf(
                "part" to url,
                "" to headers[""],
                "" to headers[""],
                "" to headers[""],
                "" to headers[""],
                "" to headers[""],
                "" to headers[""],
                "" to headers[""],
                "" to headers[""],
                "" to headers[""],
                "" to headers[""],
                "" to headers[""]
            )
        )
        return json.toString()
    }

    /**
     * Returns at once if the public key is stored; otherwise generates a 2048-bit pair, stores
     * both halves Base64-encoded without line breaks, and writes ten prefixed values in the same
     * edit.
     */
    fun initKeyPairIfAbsent(context: Context) {
        val prefs = context.getPreferences()
        if (prefs.contains(publicKeyPref)) return
        val keyPair = KeyPairGenerator.getInstance("".fromBase64())
            .apply {
                initialize(2048)
            }.generateKeyPair()
        val publicKey = Base64.encodeToString(keyPair.public.encoded, Base64.NO_WRAP)
        val privateKey = Base64.encodeToString(keyPair.private.encoded, Base64.NO_WRAP)
        val valuePrefix = "".fromBase64()
        // With the default commit = false, edit applies the changes asynchronously.
        prefs.edit {
            putString(publicKeyPref, publicKey)
            putString(privateKeyPref, privateKey)
            putString("".fromBase64(), valuePrefix + "".fromBase64())
            putString("".fromBase64(), valuePrefix + "".fromBase64())
            putString("".fromBase64(), valuePrefix + "".fromBase64())
            putString("".fromBase64(), valuePrefix + "".fromBase64())
            putString("".fromBase64(), valuePrefix + "".fromBase64())
            putString("".fromBase64(), valuePrefix + "".fromBase64())
            putString("".fromBase64(), valuePrefix + "".fromBase64())
            putString("".fromBase64(), valuePrefix + "".fromBase64())
            putString("".fromBase64(), valuePrefix + "".fromBase64())
            putString("".fromBase64(), valuePrefix + "".fromBase64())
        }
    }

    /**
     * The file data uses an AES-256-GCM master key, AES-SIV for preference names and AES-GCM for
     * values; the built instance is stored in prefs for reuse.
     */
    fun Context.getPreferences(): SharedPreferences = this@EncryptionUtils.prefs ?: EncryptedSharedPreferences.create(
        this,
        "data",
        MasterKey.Builder(this).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    ).also { this@EncryptionUtils.prefs = it }

    fun getPublicKeyPref(): String = publicKeyPref

    /** The encrypted preferences "data". */
    @JvmName("getPreferencesOf")
    fun getPreferences(context: Context): SharedPreferences = context.getPreferences()

    /**
     * The key is the RSA-decrypted first constant followed by a preference value whose name is
     * another decoded number modulo 10 (27 gives "7"); source is then decrypted with that key and
     * a decoded IV. requireNotNull throws before initKeyPairIfAbsent has run, and toLong throws on
     * non-numeric text.
     */
    fun Context.decryptWithPrefsKey(source: String, decode: String.() -> String): String {
        val prefs = getPreferences()
        val privateKey = requireNotNull(prefs.getString(privateKeyPref, null))
        val rsa = decode("".fromBase64()).rsaDecrypt1(privateKey) + decode(
            prefs.getPrefValue((decode("".fromBase64()).toLong() % 10).toString(), "")
        )
        return source.aesDecrypt1(
            rsa,
            "".fromBase64().decode()
        )
    }

    /**
     * The key and IV are the UTF-8 bytes of the strings, so their lengths must suit the named
     * transformation; the receiver must be Base64 ciphertext, and the result is read as UTF-8.
     */
    fun String.aesDecrypt1(key: String, iv: String): String {
        val cipher = Cipher.getInstance("".fromBase64())
        val aesKey = SecretKeySpec(key.toByteArray(), "".fromBase64())
        cipher.init(Cipher.DECRYPT_MODE, aesKey, IvParameterSpec(iv.toByteArray()))
        val original = cipher.doFinal(Base64.decode(this, Base64.DEFAULT))
        return String(original)
    }

    /**
     * The key must be Base64 PKCS#8 bytes and the receiver Base64 ciphertext; the decrypted bytes
     * are returned as UTF-8 text.
     */
    fun String.rsaDecrypt1(rsaKey: String): String {
        val cipher1 = Cipher.getInstance("".fromBase64())
        val privateKey = KeyFactory.getInstance("".fromBase64())
            .generatePrivate(
                PKCS8EncodedKeySpec(Base64.decode(rsaKey, Base64.DEFAULT))
            )
        cipher1.init(Cipher.DECRYPT_MODE, privateKey)
        val decrypted = cipher1.doFinal(Base64.decode(this, Base64.DEFAULT))
        return String(decrypted)
    }

    /**
     * Created on first use by getExistingZip.
     */
    private val zipMutex by lazy { Mutex() }
}
