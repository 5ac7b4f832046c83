/*
 * Cleans a server certificate chain by having Android's X509TrustManagerExtensions verify it
 * against the wrapped trust manager for a hostname, and returns the chain that the verification
 * produced. A verification failure surfaces as SSLPeerUnverifiedException. The factory returns
 * null when the trust manager cannot be wrapped.
 */
package unnamed

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

internal class CertificateCleaner(
    private val trustManager: X509TrustManager,
    private val extensions: X509TrustManagerExtensions
) : ChainCleaner() {
  override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> {
    try {
      @Suppress("UNCHECKED_CAST")
      val certificates = (chain as List<X509Certificate>).toTypedArray()
      // The auth type is fixed to RSA, and the returned list is the ordered chain used for
      // verification, not the input.
      return extensions.checkServerTrusted(certificates, "RSA", hostname)
    } catch (ce: CertificateException) {
      val result = SSLPeerUnverifiedException(ce.message)
      result.initCause(ce)
      throw result
    }
  }

  /**
   * Equality and hash both rest on the identity of the trust manager, so two cleaners over the
   * same instance are equal.
   */
  override fun equals(other: Any?): Boolean {
    return other is CertificateCleaner
        && other.trustManager === trustManager
  }

  override fun hashCode(): Int = System.identityHashCode(trustManager)

  companion object Factory {
    /** Returns null if the trust manager does not have an extractor for performing cleaning.  */
    fun create(trustManager: X509TrustManager): CertificateCleaner? {
      val extensions = try {
        X509TrustManagerExtensions(trustManager)
      } catch (_: IllegalArgumentException) {
        null // The trust manager did not support extensions.
      }

      return if (extensions != null) CertificateCleaner(trustManager, extensions) else null
    }
  }
}
