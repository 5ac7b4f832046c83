/*
 * Picks TLS behaviour for a connection by handing each socket or socket factory to the first
 * supported adapter that accepts it. The adapter list is built once per instance and keeps only
 * adapters that were built and report isSupported. Trust-chain cleaning falls back to the base
 * Platform when no specialised cleaner can be built. Instances come only from buildIfSupported,
 * which requires Android SDK 29 or later.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Build
import android.security.NetworkSecurityPolicy
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol

class AndroidTlsPlatform : Platform() {
    /** List of the supported socket adapters.  */
    val supportedAdapters: List<SocketAdapter> = listOfNotNull<SocketAdapter>(
        AndroidSocketAdapter.Companion.buildIfSupported(),
        SocketAdapterDelegate(ConscryptSocketAdapter.Companion.buildIfSupported()),
        SocketAdapterDelegate(Jdk9SocketAdapter.Companion.buildIfSupported()),
        SocketAdapterDelegate(BouncyCastleSocketAdapter.Companion.buildIfSupported()),
        )
        .filter { obj: SocketAdapter -> obj.isSupported() }

    override fun trustManagerFor(trustManager: X509TrustManager): CertificateChainCleaner? {
        val cleaner: CertificateChainCleaner? = CertificateCleaner.Companion.buildIfSupported(
            trustManager
        )
        // When buildIfSupported returns null, the base Platform behaviour is used instead.
        return cleaner ?: super.trustManagerFor(trustManager)
    }

    override fun configureTlsSocket(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol?>,
    ) {
        // Only the first matching adapter in list order configures the socket; if none matches,
        // the socket is left as it is and no error is raised.
        supportedAdapters.find { provider: SocketAdapter ->
            provider.matchesSocket(
                sslSocket
            )
        }
            ?.configureTlsSocket(sslSocket, hostname, protocols)
    }

    override fun selectProtocol(sslSocket: SSLSocket): kotlin.String? {
        // Returns null both when no adapter matches and when the matching adapter reports no
        // selected protocol.
        return supportedAdapters.find { provider: SocketAdapter ->
            provider.matchesSocket(
                sslSocket
            )
        }
            ?.getSelectedProtocol(sslSocket)
    }

    @SuppressLint("NewApi") // condition is guarded by platform check
    override fun isCleartextPermitted(hostname: String?): kotlin.Boolean {
        // Instances exist only when SDK is at least 29, which keeps this per-host policy call
        // within the API levels that have it.
        return NetworkSecurityPolicy.getInstance()
            .isCleartextTrafficPermitted(hostname)
    }

    override fun findTrustManager(sslSocketFactory: SSLSocketFactory?): X509TrustManager? {
        var trustManager: X509TrustManager? = null
        // The first adapter whose matchesTrustManager accepts the factory supplies the manager;
        // with no match the result stays null.
        supportedAdapters.find { provider: SocketAdapter ->
            provider.matchesTrustManager(
                sslSocketFactory
            )
        }?.let {
            trustManager = it.trustManagerFor(sslSocketFactory)
        }
        return trustManager
    }

    companion object {
        /**
         * Computed once when the class loads; the && short-circuits, so Build is not read when not
         * on Android.
         */
        private val sdk29OrLater = Platform.isAndroid && Build.VERSION.SDK_INT >= 29
        fun isSdk29OrLater(): kotlin.Boolean {
            return sdk29OrLater
        }

        fun buildIfSupported(): Platform? {
            return if (isSdk29OrLater()) AndroidTlsPlatform() else null
        }
    }
}
