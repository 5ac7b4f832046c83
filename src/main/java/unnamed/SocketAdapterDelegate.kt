/*
 * Adapts TLS socket handling lazily. It reports support at once and matches sockets through the
 * factory. It builds the real adapter only when a socket the factory accepts first needs its
 * selected protocol or TLS extensions. The adapter is cached in a shared field and then returned
 * for every later socket, whether or not the factory matches it.
 */
package unnamed

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

import okhttp3.Protocol

import kotlin.jvm.Synchronized

class SocketAdapterDelegate(val factory: SocketAdapterFactory) : SocketAdapter {
    /**
     * Written only by findDelegate once set, and never reset.
     */
    var delegate: SocketAdapter? = null

    /**
     * Reports support unconditionally, while matchesSocket defers to the factory.
     */
    override fun isSupported(): Boolean = true

    override fun matchesSocket(sslSocket: SSLSocket): Boolean =
        factory.matchesSocket(sslSocket)

    /**
     * Returns null while no delegate exists and the factory rejects this socket.
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        findDelegate(sslSocket)?.getSelectedProtocol(sslSocket)

    /**
     * Uses the interface's default behaviour, not the created delegate.
     */
    override fun trustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? =
        super.trustManager(sslSocketFactory)

    override fun matchesSocketFactory(sslSocketFactory: SSLSocketFactory) =
        super.matchesSocketFactory(sslSocketFactory)

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        findDelegate(sslSocket)?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    // Creates the delegate once, for the first socket the factory accepts, and reuses it afterwards.
    @Synchronized
    fun findDelegate(sslSocket: SSLSocket): SocketAdapter? {
        // The method-level lock makes concurrent first callers create at most one delegate.
        if (delegate == null && factory.matchesSocket(sslSocket)) {
            delegate = factory.createDelegate(sslSocket)
        }

        return delegate
    }

    interface SocketAdapterFactory {
        fun matchesSocket(sslSocket: SSLSocket): Boolean
        fun createDelegate(sslSocket: SSLSocket): SocketAdapter
    }
}
