/*
 * Registers a JCA provider named "AndroidKeyStore" whose key store and AES key generator share one
 * process-wide map from alias to SecretKey, held in the companion object. A KeyGenerator
 * initialised with a KeyGenParameterSpec makes an AES key and files it under the spec's alias.
 * KeyStore lookups, deletes and alias queries then read that same map. The key-pair generator
 * hands all its work to an ordinary RSA generator. install() must run before the app first asks
 * for the provider. Only engineDeleteEntry removes keys, so keys otherwise outlive each test in
 * the same process.
 */
package com.mellarel.painterspace.host

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Stand-in for the device's "AndroidKeyStore" (Robolectric has none): AES keys made with a
 * KeyGenParameterSpec are kept in memory under their alias. It also stands in for the device's
 * key-pair generator under the name the app asks for, which this checkout hides (it reads as an
 * empty name): it makes RSA key pairs, the keys the app's RSA helpers read. Not part of the app.
 */
class AndroidKeyStoreStandIn : Provider("AndroidKeyStore", 1.0, "stand-in for the device key store") {
    init {
        // Provider maps "type.algorithm" to an SPI class name, and the JCA creates that class by
        // reflection. That is why each SPI is a public nested class with a no-arg constructor.
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", AesGenerator::class.java.name)
        put("KeyPairGenerator.", KeyPairStandIn::class.java.name)
    }

    class KeyPairStandIn : KeyPairGeneratorSpi() {
        /**
         * Each SPI instance gets its own RSA generator, created when the JCA instantiates the SPI.
         */
        private val rsa = KeyPairGenerator.getInstance("RSA")

        /**
         * Only the key-size form of initialize is forwarded. Size and randomness pass through
         * unchanged.
         */
        override fun initialize(keysize: Int, random: SecureRandom?) = rsa.initialize(keysize, random)
        override fun generateKeyPair(): KeyPair = rsa.generateKeyPair()
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored. Returns the key stored under the alias by AesGenerator or
         * engineSetKeyEntry, or null if there is none.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        /**
         * No certificates are ever kept. Chains and certificates are always null, and
         * engineIsCertificateEntry is always false.
         */
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * The map keeps no timestamps, so any stored alias reports the fixed epoch Date, and an
         * unknown alias reports null.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (alias in keys) Date(0) else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // Only secret keys can be stored: any other Key fails the cast with
            // ClassCastException. A second entry under the same alias replaces the first.
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        /**
         * Copies the aliases to a list first, so the enumeration is a snapshot. A live key-set
         * view would fail if an alias were added or removed while it is walked.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = alias in keys
        override fun engineSize(): Int = keys.size
        /**
         * Every alias in the map is a key entry.
         */
        override fun engineIsKeyEntry(alias: String): Boolean = alias in keys
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Store and load do nothing because there is no backing file. KeyStore.load(null) must
         * still succeed before the app can use the store.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class AesGenerator : KeyGeneratorSpi() {
        /**
         * Holds the spec from the last init. generateKey needs it for the alias, so calling
         * generateKey before init throws NullPointerException at spec!!.
         */
        private var spec: KeyGenParameterSpec? = null
        /**
         * Pinned to SunJCE, so the key material comes from the JDK whatever other AES providers
         * are installed.
         */
        private val aes: KeyGenerator = KeyGenerator.getInstance("AES", "SunJCE")

        /**
         * Only the spec form of init is supported. Plain and size-only init throw, so callers must
         * pass a KeyGenParameterSpec.
         */
        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException()
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Any other AlgorithmParameterSpec fails this cast with ClassCastException.
            spec = params as KeyGenParameterSpec
            // A spec that sets no positive size gets 256 bits. For example, 128 is used as given,
            // while 0 or -1 fall back to 256.
            aes.init(spec!!.keySize.takeIf { it > 0 } ?: 256)
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException()
        /**
         * The same key object goes to the caller and into the map under keystoreAlias, replacing
         * any older key there. KeyStore.getKey then finds it.
         */
        override fun engineGenerateKey(): SecretKey = aes.generateKey().also { keys[spec!!.keystoreAlias] = it }
    }

    companion object {
        /**
         * Shared by every Store and AesGenerator instance. It is a plain mutable map with no
         * synchronisation.
         */
        private val keys = mutableMapOf<String, SecretKey>()

        /** Makes "AndroidKeyStore" available to the app, once per process. */
        fun install() {
            // Checks by name, so repeated calls from each test class add the provider only once.
            // addProvider appends it, so lookups that name no provider try the others first.
            if (Security.getProvider("AndroidKeyStore") == null) {
                Security.addProvider(AndroidKeyStoreStandIn())
            }
        }
    }
}
