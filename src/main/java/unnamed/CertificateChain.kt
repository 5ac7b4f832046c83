/*
 * Indexes the given certificates by subject, so OkHttp's TrustRootIndex lookup can find the issuer
 * of a certificate. A lookup picks the certificate whose subject equals the given certificate's
 * issuer and whose public key verifies its signature. Equality and hashing both come from the
 * subject map alone.
 */
package unnamed

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal
import okhttp3.internal.tls.TrustRootIndex

class CertificateChain internal constructor(vararg certificates: X509Certificate) : TrustRootIndex {
    private val certificatesBySubject: Map<X500Principal, Set<X509Certificate>>

    init {
        val map = mutableMapOf<X500Principal, MutableSet<X509Certificate>>()
        for (certificate in certificates) {
            // Certificates that share a subject are grouped together, and the set drops duplicates
            // that are equal.
            map.getOrPut(certificate.subjectX500Principal) { mutableSetOf() }.add(certificate)
        }
        certificatesBySubject = map
    }

    override fun findByIssuerAndSignature(chain: X509Certificate): X509Certificate? {
        val issuer = chain.issuerX500Principal
        // Returns null when no certificate has that subject, without trying any verification.
        val myIssuers = certificatesBySubject[issuer] ?: return null

        return myIssuers.find {
            try {
                chain.verify(it.publicKey)
                true
            } catch (e: Exception) {
                false
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        // Because maps are compared, indexes built from the same certificates in a different order
        // are equal.
        return other === this || other is CertificateChain && other.certificatesBySubject == certificatesBySubject
    }

    override fun hashCode(): Int {
        return certificatesBySubject.hashCode()
    }
}
